/*
 * Turns two resource ids into a divider. Both setters only store ids, and build() resolves them
 * against the context's resources into a colour and a pixel height for an OffsetDividerDecoration
 * with no margin() call.
 */
package com.talrotor.apollo.cms.widget.decoration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.talrotor.apollo.cms.widget.OffsetDividerDecoration;

/**
 * Builds the list's row divider from a dimension resource (height) and a colour resource.
 */
public class ListDividerDecoration {

    private final Context context;
    private int dividerHeight;
    private int dividerColor;

    public ListDividerDecoration(Context context) {
        this.context = context;
    }

    public void setDividerHeight(int dimenResId) {
        // Stores a dimen resource id, not pixels. Conversion happens in build().
        this.dividerHeight = dimenResId;
    }

    public void setDividerColor(int colorResId) {
        this.dividerColor = colorResId;
    }

    /**
     * Both ids must be set before this runs. An unset id stays 0, and Resources lookups fail on id
     * 0 with NotFoundException.
     */
    public RecyclerView.ItemDecoration build() {
        OffsetDividerDecoration.Builder builder = new OffsetDividerDecoration.Builder();
        builder.color(context.getResources().getColor(dividerColor));
        // getDimensionPixelSize rounds to whole pixels, giving at least 1 for any non-zero size.
        builder.size(context.getResources().getDimensionPixelSize(dividerHeight));
        return builder.build();
    }
}
