/*
 * Closes ShakeRedPacketActivity on click after setting result code 1336 for the activity that
 * started it.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class ShakeExitListener implements View.OnClickListener {
    final ShakeRedPacketActivity shakeActivity;

    ShakeExitListener(ShakeRedPacketActivity shakeActivity) {
        this.shakeActivity = shakeActivity;
    }

    @Override
    public void onClick(View v) {
        shakeActivity.setResult(1336);
        shakeActivity.finish();
    }
}
