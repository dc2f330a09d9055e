package com.talrotor.apollo.cms.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of the timer ring's center image, drawn while the progress is 0: stores the bitmap
 * on the bar and redraws it.
 */
class TimerCenterTarget extends SimpleTarget<Bitmap> {
    final TimerReadProgressBar progressBar;

    TimerCenterTarget(TimerReadProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        progressBar.centerBitmap = bitmap;
        progressBar.invalidate();
    }
}
