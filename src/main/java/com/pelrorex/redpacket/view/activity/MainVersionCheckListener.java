/*
 * Sets MainActivity.dialogBlocked to the has flag that CheckVersionDialog reports, so a later
 * check of that field sees the result.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.dialog.CheckVersionDialog;

class MainVersionCheckListener implements CheckVersionDialog.VersionCheckListener {
    final MainActivity activity;

    MainVersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean has) {
        activity.dialogBlocked = has;
    }

}
