package com.talrotor.apollo.cms.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.AppContext;
import c.b.a.c_2;
import c.b.a.e.h_2;
import c.b.a.k_2;
import com.bumptech.glide.load.b.s;
import com.bumptech.glide.load.d.a.f_2;
import com.talrotor.apollo.page.Drawables;

/**
 * Image view that drops its drawable when detached and reloads the stored model when attached
 * again.
 */
public class RecycleImageView extends AppCompatImageView {

    private h_2 requestOptions;
    private boolean hasSize = false;
    private int placeholderResId;
    private Object model;
    int requestedSize;
    private k_2<Bitmap> requestBuilder;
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
        requestOptions = new h_2();
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageDrawable(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadImage();
    }

    /**
     * Clears any placeholder and size before loading. A null model returns before loading. On API
     * 19+ the load waits until the view is attached, and onAttachedToWindow then runs it.
     */
    public void setImage(Object model, boolean centerCrop) {
        this.model = model;
        placeholderResId = -1;
        this.hasSize = false;
        this.centerCrop = centerCrop;
        this.requestedSize = 0;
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

    /**
     * Also sets a placeholder and size, so loadImage sends the result to RecycleImageTarget
     * instead of straight into this view.
     */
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
        // A new request builder is built on every call, including each reattach.
        requestBuilder = c_2.b(AppContext.getContext()).a();
        requestBuilder.a(model);

        if (centerCrop) {
            requestOptions.b();
        } else {
            requestOptions.c();
        }
        requestOptions.a(true).a(s.b);
        if (requestBuilder == null) return;
        if (requestOptions != null) {
            // A value of -1 means no placeholder was chosen, so the default load icon is used.
            // setImage always passes -1.
            if (placeholderResId == -1) {
                placeholderResId = Drawables.icon_default_load;
            }
            requestOptions.a(placeholderResId).b(placeholderResId);
        }


        // The sized path loads through RecycleImageTarget. The unsized path applies f_2.b(1000)
        // and loads directly into this view.
        if (this.hasSize) {
            requestBuilder.a(requestOptions).a(new RecycleImageTarget(this, this));
        } else {
            requestBuilder.a(f_2.b(1000)).a(requestOptions).a(this);
        }
    }

}
