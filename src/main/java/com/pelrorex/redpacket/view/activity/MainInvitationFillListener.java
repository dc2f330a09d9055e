/*
 * When the invitation-code dialog is cancelled, true is stored under the preference key
 * "isFillIn". Other code can read that key later.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.common.PrefsUtils;
import com.pelrorex.redpacket.dialog.InputInvitationCodeDialog;

class MainInvitationFillListener implements InputInvitationCodeDialog.CancelListener {
    final MainActivity activity;

    MainInvitationFillListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick(View view) {
        // Only the cancel path writes this flag. The confirm path does not.
        PrefsUtils.putBoolean(activity.mContext, "isFillIn", true);
    }
}
