package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.pelrorex.redpacket.dialog.InputInvitationCodeDialog;

class InvitationCodeListener implements InputInvitationCodeDialog.SureListener {
    final InviteActivity inviteActivity;

    InvitationCodeListener(InviteActivity activity) {
        this.inviteActivity = activity;
    }

    /**
     * The dialog's text is read when sure is clicked, and mPresenter submits it.
     */
    @Override
    public void onSureClick(View view) {
        inviteActivity.mPresenter.inputInvitationCode(inviteActivity.inputCodeDialog.getInputText());
    }
}
