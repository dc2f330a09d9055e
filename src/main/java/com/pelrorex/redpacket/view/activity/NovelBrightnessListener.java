/*
 * Applies the brightness seek bar to the reading window only, through BrightnessUtils, on every
 * progress change.
 */
package com.pelrorex.redpacket.view.activity;

import android.widget.SeekBar;

import com.blankj.utilcode.util.BrightnessUtils;
import com.pelrorex.redpacket.widget.read.SimpleOnSeekBarChangeListener;

class NovelBrightnessListener extends SimpleOnSeekBarChangeListener {
    final NovelReadActivity activity;

    NovelBrightnessListener(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress value is passed straight through, so the seek bar's range is the
        // brightness range.
        BrightnessUtils.setWindowBrightness(activity.mContext.getWindow(), progress);
    }
}
