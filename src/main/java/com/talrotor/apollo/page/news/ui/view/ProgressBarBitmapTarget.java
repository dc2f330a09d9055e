package com.talrotor.apollo.page.news.ui.view;

import android.graphics.Bitmap;

import c.b.a.e.a.f_2;

class ProgressBarBitmapTarget extends f_2 {
    final ColorArcProgressBar progressBar;

    ProgressBarBitmapTarget(ColorArcProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(Object obj, c.b.a.e.b.f_2 transition) {
        applyBitmap((Bitmap) obj, transition);
    }

    /**
     * Only stores the bitmap. It shows on the bar's next draw, because nothing here invalidates
     * the bar.
     */
    public void applyBitmap(Bitmap bitmap, c.b.a.e.b.f_2<? super Bitmap> transition) {
        this.progressBar.background = bitmap;
    }
}
