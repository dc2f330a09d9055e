package com.pelrorex.redpacket.view.activity;

import android.graphics.Bitmap;

/**
 * Error handler for the image stream in ZpActivity: any throwable hides the loading dialog and
 * yields null instead of a bitmap.
 */
class DismissLoadingErrorFunction implements io.reactivex.functions.Function<Throwable, Bitmap> {
    final ZpActivity activity;

    DismissLoadingErrorFunction(ZpActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap apply(Throwable throwable) throws Exception {
        activity.dismissLoadingDialog();
        return null;
    }
}
