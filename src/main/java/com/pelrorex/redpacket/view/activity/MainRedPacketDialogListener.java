/*
 * Links the open button of TimeRedPacketDialog to the withdraw call, reaching MainActivity through
 * the MainClickListener it was built with.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.dialog.TimeRedPacketDialog;

class MainRedPacketDialogListener implements TimeRedPacketDialog.OpenClickListener {
    final MainClickListener outer;

    MainRedPacketDialogListener(MainClickListener outer) {
        this.outer = outer;
    }

    /**
     * Calls withdraw through the outer listener's activity.
     */
    @Override
    public void onOpenClick() {
        outer.activity.mPresenter.withdraw();
    }

}
