/*
 * Receives the Glide-loaded background bitmap for a ColorArcProgressBar and stores it in the bar's
 * background field, ignoring the transition. It requests no redraw, so the image appears from the
 * bar's next draw onward.
 */
package com.talrotor.apollo.page.news.ui.view;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

class ProgressBarBitmapTarget extends SimpleTarget {
    final ColorArcProgressBar progressBar;

    ProgressBarBitmapTarget(ColorArcProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        // The raw SimpleTarget hands over an Object; the cast matches the asBitmap() request made
        // in ColorArcProgressBar.
        applyBitmap((Bitmap) obj, transition);
    }

    public void applyBitmap(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        this.progressBar.background = bitmap;
    }
}
