/*
 * An image view that loads a bitmap through Glide with memory and disk caching turned off. It
 * clears its drawable when detached and reloads from the stored model when reattached. setImage
 * and setImageWithSize record the model and options, then load at once only if the view is
 * attached, or always below KitKat; otherwise the load waits for onAttachedToWindow. loadImage
 * picks centerCrop or fitCenter and fills in a default placeholder and error drawable. It then
 * either hands the request to RecycleImageTarget for sized loads or cross-fades straight into the
 * view.
 */
package com.talrotor.apollo.cms.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.ad.sdk.manager.AppContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.talrotor.apollo.page.Drawables;

public class RecycleImageView extends AppCompatImageView {

    private RequestOptions requestOptions;
    private boolean hasSize = false;
    private int placeholderResId;
    private Object model;
    int requestedSize;
    private RequestBuilder<Bitmap> requestBuilder;
    private Context context;
    private boolean centerCrop = false;
    private boolean loaded = false;

    public RecycleImageView(Context context) {
        super(context);
        init(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        requestOptions = new RequestOptions();
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Letting go of the bitmap on detach means, with caching disabled, the next attach fetches
        // the image again.
        setImageDrawable(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadImage();
    }

    public void setImage(Object model, boolean centerCrop) {
        this.model = model;
        // -1 marks that no placeholder was chosen, and loadImage swaps it for the default icon.
        placeholderResId = -1;
        this.hasSize = false;
        this.centerCrop = centerCrop;
        this.requestedSize = 0;
        if (model == null) {
            return;
        }
        // isAttachedToWindow only exists from KitKat on, so older versions load without checking
        // attachment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isAttachedToWindow()) {
                loadImage();
            }
        } else {
            loadImage();
        }
    }

    public void setImageWithSize(Object uri, int placeholderResId, int size) {
        this.model = uri;
        this.placeholderResId = placeholderResId;
        this.hasSize = true;
        this.requestedSize = size;
        this.loaded = loaded;
        if (model == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isAttachedToWindow()) {
                loadImage();
            }
        } else {
            loadImage();
        }
    }

    private void loadImage() {
        if (context == null) return;
        // A new request builder is made on each load, using the app-wide context rather than the
        // view's, so the request follows the application lifecycle instead of an activity's.
        requestBuilder = Glide.with(AppContext.getContext()).asBitmap();
        requestBuilder.load(model);

        if (centerCrop) {
            requestOptions.centerCrop();
        } else {
            requestOptions.fitCenter();
        }
        requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        if (requestBuilder == null) return;
        if (requestOptions != null) {
            // The default replaces -1 in the field itself, so a later setImage must reset it to -1
            // to get the default again.
            if (placeholderResId == -1) {
                placeholderResId = Drawables.icon_default_load;
            }
            requestOptions.placeholder(placeholderResId).error(placeholderResId);
        }


        // The sized path loads through RecycleImageTarget. The unsized path applies BitmapTransitionOptions.withCrossFade(1000)
        // and loads directly into this view.
        if (this.hasSize) {
            requestBuilder.apply(requestOptions).into(new RecycleImageTarget(this, this));
        } else {
            requestBuilder.transition(BitmapTransitionOptions.withCrossFade(1000)).apply(requestOptions).into(this);
        }
    }

}
