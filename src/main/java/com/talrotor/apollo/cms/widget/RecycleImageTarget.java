package com.talrotor.apollo.cms.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import app.netinfo.DisplayUtils;

/**
 * Sized load of a RecycleImageView: the bitmap is shown with its corners rounded by the view's
 * requested size (pixels).
 */
class RecycleImageTarget extends BitmapImageViewTarget {

    private final RecycleImageView owner;

    RecycleImageTarget(RecycleImageView owner, ImageView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource != null && owner.requestedSize > 0) {
            Bitmap rounded = DisplayUtils.toRoundedBitmap(resource, owner.requestedSize);
            view.setImageBitmap(rounded != null ? rounded : resource);
        } else {
            view.setImageBitmap(resource);
        }
    }
}
