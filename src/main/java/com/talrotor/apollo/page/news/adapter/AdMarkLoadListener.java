/*
 * Glide target that sizes a holder's ad-mark image from the loaded bitmap and then shows it.
 * onResourceReady casts the resource to a Bitmap and passes it to setScaledBitmap. That method
 * caps the height at 14 dp and divides the width by the same ratio. It then writes the size into
 * the image's LinearLayout params, makes the image visible and sets the bitmap.
 */
package com.talrotor.apollo.page.news.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import app.netinfo.DisplayUtils;

class AdMarkLoadListener extends com.bumptech.glide.request.target.SimpleTarget {
    final NewsViewHolder holder;

    AdMarkLoadListener(NewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        setScaledBitmap((Bitmap) resource, transition);
    }

    public void setScaledBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (resource == null) {
            return;
        }
        int maxHeight = DisplayUtils.dpToPx(14);
        int width = resource.getWidth();
        int height = 0;
        int h = resource.getHeight();
        if (h > maxHeight) {
            // Example: if 14 dp is 42 px, a 120x84 bitmap gives scale 2.0, so width 60 and height
            // 42. A bitmap no taller than the cap keeps its own size, and the compound division
            // truncates the width to an int.
            float scale = (float) h / maxHeight;
            width /= scale;
            height = maxHeight;
        } else {
            height = h;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.adMarkImage.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.adMarkImage.setLayoutParams(params);
        holder.adMarkImage.setVisibility(View.VISIBLE);
        holder.adMarkImage.setImageBitmap(resource);
    }
}
