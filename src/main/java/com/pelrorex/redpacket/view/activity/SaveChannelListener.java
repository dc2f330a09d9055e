/*
 * When the user confirms the save prompt, saves the editor's pinned channels by replacing the
 * whole table, and sets result code 1857, which JournalismActivity checks for.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.view.TipDialog;
import com.pelrorex.redpacket.widget.channel.Channel;

import org.litepal.LitePal;

class SaveChannelListener implements TipDialog.SureListener {
    final  JournalismChannelActivity activity;

    SaveChannelListener(JournalismChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure(View view) {
        activity.savedChannels.clear();
        for (Channel channel : activity.channelView.getMyChannel()) {
            // Only the "my channels" list is written, and every saved row gets the pinned flag
            // true.
            activity.savedChannels.add(new Channel(channel.Name, channel.Channel, true));
        }
        // An empty pinned list is not saved, so the table keeps its previous rows and no result is
        // set; the screen still closes.
        if (!activity.savedChannels.isEmpty()) {
            LitePal.deleteAll(Channel.class);
            LitePal.saveAll(activity.savedChannels);
            activity.setResult(1857);
        }
        activity.finish();
    }
}
