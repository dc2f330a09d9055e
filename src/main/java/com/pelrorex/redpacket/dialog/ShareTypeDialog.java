package com.pelrorex.redpacket.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.frame.base.BaseDialog;
import com.pelrorex.redpacket.R;

/**
 * Asks where to share: a WeChat friend (layout_share_friends), the WeChat moments
 * (layout_share_online), or nothing (cancle_share). The screen that shows it hands in one
 * listener for the options it wants and tells them apart by view id.
 */
public class ShareTypeDialog extends BaseDialog {

    public ShareTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_share_type;
    }

    /**
     * Sets {@code listener} on each view of {@code ids}, replacing the listener set before.
     */
    public void setOnClickListener(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }
}
