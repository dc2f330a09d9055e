/*
 * Click handler that always dismisses the OtherTimeRedPacketDialog and then, when
 * GlobalConfig.jumpUrl is set, opens it through JumpHelper using the context supplied at
 * construction.
 */
package com.pelrorex.redpacket.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.frame.config.GlobalConfig;
import com.pelrorex.redpacket.animation.JumpHelper;

class OtherTimeRedPacketClickListener implements View.OnClickListener {
    final OtherTimeRedPacketDialog dialog;
    final Context context;

    OtherTimeRedPacketClickListener(OtherTimeRedPacketDialog dialog,Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog even when no jump happens.
        dialog.dismiss();
        // Only jump when a target has been configured
        if (!TextUtils.isEmpty(GlobalConfig.jumpUrl)){
            // Only the URL carries data; the other arguments are fixed as null, zero and an empty
            // string.
            JumpHelper.jump(context,null,0,"",GlobalConfig.jumpUrl);
        }
    }
}
