/*
 * When the invitation-code dialog is confirmed, the text typed into it is handed to the presenter
 * for submission.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.pelrorex.redpacket.dialog.InputInvitationCodeDialog;

class MainInvitationConfirmListener implements InputInvitationCodeDialog.SureListener {
    final MainActivity activity;

    MainInvitationConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSureClick(View view) {
        // Reads the input from the activity's dialog field at click time.
        activity.mPresenter.submitInviteCode(activity.inputInvitationCodeDialog.getInputText());
    }
}
