package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.dialog.TimeRedPacketDialog;
import com.pelrorex.redpacket.presenter.MainPresenter;

class MainRedPacketDialogListener implements TimeRedPacketDialog.OpenClickListener {
    final MainClickListener outer;

    MainRedPacketDialogListener(MainClickListener outer) {
        this.outer = outer;
    }

    /**
     * Calls withdraw through the outer listener's activity. Assumes mPresenter is a MainPresenter.
     */
    @Override
    public void onOpenClick() {
        ((MainPresenter) outer.activity.mPresenter).withdraw();
    }

}
