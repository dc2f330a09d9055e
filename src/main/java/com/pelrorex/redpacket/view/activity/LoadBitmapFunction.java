package com.pelrorex.redpacket.view.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns one image URL into a stream holding exactly one bitmap.
 */
class LoadBitmapFunction implements d.a.d.o<String, d.a.u<Bitmap>> {
    final ZpActivity activity;

    LoadBitmapFunction(ZpActivity activity) {
        this.activity = activity;
    }

    @Override
    public d.a.u<Bitmap> apply(String s) throws Exception {
        List<Bitmap> mBitmap = new ArrayList<>();
        c.b.a.k_2 bitmapRequest = c.b.a.c_2.a(activity.mContext).a();
        bitmapRequest.a(s);
        // Both dimensions come from the same 40.0F value, so the requested bitmap is square; a
        // load failure is thrown out of apply.
        mBitmap.add(bitmapRequest.b(d_2.a(40.0F), d_2.a(40.0F)).get());
        // The list exists only to hand the single bitmap to fromIterable.
        return d.a.p.fromIterable(mBitmap);
    }
}
