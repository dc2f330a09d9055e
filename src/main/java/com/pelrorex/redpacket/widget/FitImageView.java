/*
 * Image view that, when one measure spec size is zero, computes it from the other using the
 * widthScale:heightScale ratio read from the FitImageView attributes, both defaulting to 1.
 */
package com.pelrorex.redpacket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.StyleableAttrs;

/**
 * An image view that derives a missing dimension from the configured width/height ratio.
 */
public class FitImageView extends AppCompatImageView {

    private float widthScale;
    private float heightScale;

    public FitImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.FitImageView);
        widthScale = a.getInteger(R.styleable.FitImageView_widthScale, 1);
        heightScale = a.getInteger(R.styleable.FitImageView_heightScale, 1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Spec sizes are read whatever their mode, and the fields are floats, so the ratio is not
        // truncated. With 16:9 and width 320, a zero height becomes 320*9/16 = 180. If both are
        // zero, both stay zero.
        if (width == 0) {
            width = (int) (height * widthScale / heightScale);
        }
        if (height == 0) {
            height = (int) (width * heightScale / widthScale);
        }
        setMeasuredDimension(width, height);
    }

}
