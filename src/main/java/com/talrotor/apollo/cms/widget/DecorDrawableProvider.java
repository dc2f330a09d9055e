/*
 * Hands the divider decoration one drawable, fixed at construction, for every item position, so
 * all dividers share the same drawable instance.
 */
package com.talrotor.apollo.cms.widget;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

class DecorDrawableProvider implements DividerDecoration.DrawableProvider {
    final DividerDecoration decoration;

    /**
     * Returned as given, with no null check.
     */
    final Drawable drawable;

    DecorDrawableProvider(DividerDecoration decoration, Drawable drawable) {
        this.decoration = decoration;
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable(int position, RecyclerView parent) {
        return drawable;
    }
}
