package com.pelrorex.redpacket.view.activity;

import android.graphics.Bitmap;

/**
 * Error handler for the image stream in ZpActivity: any throwable hides the loading dialog and
 * yields an empty placeholder bitmap instead of the loaded one.
 */
class DismissLoadingErrorFunction implements io.reactivex.functions.Function<Throwable, Bitmap> {
    final ZpActivity activity;

    DismissLoadingErrorFunction(ZpActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap apply(Throwable throwable) throws Exception {
        activity.dismissLoadingDialog();
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
