package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.pelrorex.redpacket.dialog.InputInvitationCodeDialog;
import com.pelrorex.redpacket.presenter.InvitePresenter;

class InvitationCodeListener implements InputInvitationCodeDialog.SureListener {
    final InviteActivity inviteActivity;

    InvitationCodeListener(InviteActivity activity) {
        this.inviteActivity = activity;
    }

    /**
     * The dialog's text is read when sure is clicked, and mPresenter is cast to InvitePresenter to
     * submit it.
     */
    @Override
    public void onSureClick(View view) {
        ((InvitePresenter) inviteActivity.mPresenter).inputInvitationCode(inviteActivity.inputCodeDialog.getInputText());
    }
}
