/*
 * Maps one image URL to an Observable of its bitmap, so it can serve as a flatMap mapper. Glide
 * loads the image synchronously at 40 dp square, and the single result is wrapped with
 * fromIterable.
 */
package com.pelrorex.redpacket.view.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

class LoadBitmapFunction implements io.reactivex.functions.Function<String, io.reactivex.ObservableSource<Bitmap>> {
    final ZpActivity activity;

    LoadBitmapFunction(ZpActivity activity) {
        this.activity = activity;
    }

    @Override
    public io.reactivex.ObservableSource<Bitmap> apply(String s) throws Exception {
        List<Bitmap> mBitmap = new ArrayList<>();
        com.bumptech.glide.RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(activity.mContext).asBitmap();
        bitmapRequest.load(s);
        // get() blocks until Glide finishes, so apply must run on a background thread. A failed
        // load throws here, and the stream receives it as an error.
        mBitmap.add(bitmapRequest.submit(ConvertUtils.dp2px(40.0F), ConvertUtils.dp2px(40.0F)).get());
        return io.reactivex.Observable.fromIterable(mBitmap);
    }
}
