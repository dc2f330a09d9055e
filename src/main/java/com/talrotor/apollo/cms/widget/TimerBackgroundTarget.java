package com.talrotor.apollo.cms.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of the timer ring's background image: stores the bitmap on the bar and redraws it.
 */
class TimerBackgroundTarget extends SimpleTarget<Bitmap> {
    final TimerReadProgressBar progressBar;

    TimerBackgroundTarget(TimerReadProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        progressBar.backgroundBitmap = bitmap;
        progressBar.invalidate();
    }
}
