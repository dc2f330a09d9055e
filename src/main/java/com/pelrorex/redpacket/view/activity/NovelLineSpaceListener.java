/*
 * Sets the reader's line spacing directly from the seek bar value on each change, so the seek
 * bar's range is the spacing range.
 */
package com.pelrorex.redpacket.view.activity;

import android.widget.SeekBar;

import com.pelrorex.redpacket.widget.read.SimpleOnSeekBarChangeListener;

class NovelLineSpaceListener extends SimpleOnSeekBarChangeListener {
    final NovelReadActivity activity;

    NovelLineSpaceListener(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.mReaderView.setLineSpace(progress);
    }
}
