package com.pelrorex.redpacket;

/**
 * Styleable attribute sets of the app's own views, handed on from R.styleable
 * (res/values/attrs.xml).
 */
public class StyleableAttrs {

    /**
     * FitImageView's ratio: index 0 heightScale, index 1 widthScale.
     */
    public static final int[] FitImageView = R.styleable.FitImageView;
}
