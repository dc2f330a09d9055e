package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.pelrorex.redpacket.dialog.InputInvitationCodeDialog;
import com.pelrorex.redpacket.presenter.MainPresenter;

/**
 * Submits the dialog's current text. inputInvitationCodeDialog must be set when confirm is
 * clicked.
 */
class MainInvitationConfirmListener implements InputInvitationCodeDialog.SureListener {
    final MainActivity activity;

    MainInvitationConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSureClick(View view) {
        MainPresenter mainPresenter = (MainPresenter) activity.mPresenter;
        mainPresenter.submitInviteCode(activity.inputInvitationCodeDialog.getInputText());
    }
}
