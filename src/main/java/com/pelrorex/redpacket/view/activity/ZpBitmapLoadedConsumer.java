/*
 * Collects prize bitmaps as they load and hands the names and images to rotatePan once both lists
 * hold exactly eight. For example, the seventh bitmap only hides the loading dialog, while the
 * eighth also fills the pan.
 */
package com.pelrorex.redpacket.view.activity;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

class ZpBitmapLoadedConsumer implements Consumer<Bitmap> {
    final ZpActivity activity;

    ZpBitmapLoadedConsumer(ZpActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        this.activity.prizeBitmaps.add(bitmap);
        if (activity.prizeBitmaps.size() == 8 && activity.prizeNames.size() == 8) {
            activity.rotatePan.setName(activity.prizeNames);
            activity.rotatePan.setImages(activity.prizeBitmaps);
        }
        this.activity.dismissLoadingDialog();
    }
}
