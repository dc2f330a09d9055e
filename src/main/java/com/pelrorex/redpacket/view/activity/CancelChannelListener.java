/*
 * Closes the channel editor without saving when the user declines the save prompt from
 * JournalismChannelActivity.showSaveDialog, leaving stored channels and the activity result
 * untouched.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.view.TipDialog;

class CancelChannelListener implements TipDialog.CancelListener {
    final JournalismChannelActivity channelActivity;

    CancelChannelListener(JournalismChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onCancel(View view) {
        channelActivity.finish();
    }
}
