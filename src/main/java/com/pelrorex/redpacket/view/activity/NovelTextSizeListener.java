/*
 * Maps the text-size seek bar onto the reader's font size each time the progress changes.
 */
package com.pelrorex.redpacket.view.activity;

import android.widget.SeekBar;

import com.pelrorex.redpacket.widget.read.SimpleOnSeekBarChangeListener;

class NovelTextSizeListener extends SimpleOnSeekBarChangeListener {
    final NovelReadActivity activity;

    NovelTextSizeListener(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset sets a floor of 20: progress 0 gives size 20, and progress 10 gives 30.
        activity.mReaderView.setTextSize(progress + 20);
    }
}
