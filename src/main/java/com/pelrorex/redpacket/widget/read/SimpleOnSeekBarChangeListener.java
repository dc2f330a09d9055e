package com.pelrorex.redpacket.widget.read;

import android.widget.SeekBar;

/**
 * A seek bar listener whose callbacks do nothing, for subclasses that need only some of them.
 */
public abstract class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
