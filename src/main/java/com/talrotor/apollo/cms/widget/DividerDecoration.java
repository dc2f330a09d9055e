/*
 * Vertical-list divider drawn below each row. getItemOffsets reserves a bottom gap of the provided
 * size under every row that is not hidden, and onDraw paints the drawable into that same gap, so
 * both must use the same hidden() test and the same size. The providers are fixed at construction
 * from the Builder, and subclasses can inset the line by overriding the two offset hooks.
 */
package com.talrotor.apollo.cms.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under each row of a vertical list but the last; size, drawable and hidden rows
 * come from the builder's providers.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public interface DecorChecker {
        boolean check(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int getSize(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable getDrawable(int position, RecyclerView parent);
    }

    public interface SpanProvider {
        int getSpan(int position, RecyclerView parent);
    }

    protected final DecorChecker hideChecker;
    protected final SizeProvider sizeProvider;
    protected final DrawableProvider drawableProvider;

    protected DividerDecoration(Builder builder) {
        hideChecker = builder.hideChecker;
        sizeProvider = builder.sizeProvider;
        // The drawable provider wraps a ColorDrawable of the builder's colour. No provider setter
        // exists, so the colour is the only way to style the line.
        drawableProvider = new DecorDrawableProvider(this, new ColorDrawable(builder.color));
    }

    /**
     * Rows with no adapter position, such as rows being removed, and the adapter's last row never
     * get a divider. The adapter must be non-null here, because getItemCount is called on it
     * directly.
     */
    private boolean hidden(int position, RecyclerView parent) {
        return position == RecyclerView.NO_POSITION || position == parent.getAdapter().getItemCount() - 1
                || hideChecker.check(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hidden(position, parent)) {
            // Clearing the rect matters because RecyclerView reuses it. A hidden row keeps no gap
            // from earlier values.
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Only the bottom edge grows. Spans are ignored, so this suits a single-column vertical
        // list.
        outRect.set(0, 0, 0, sizeProvider.getSize(position, parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hidden(position, parent)) {
                continue;
            }
            int top = child.getBottom();
            Drawable drawable = drawableProvider.getDrawable(position, parent);
            // Bounds run between the parent's paddings, narrowed by the hooks. For example, width
            // 1080, padding 16 on each side, offsets 0 and size 2 give left 16, right 1064, and
            // top from the child's bottom to top + 2.
            drawable.setBounds(parent.getPaddingLeft() + getFirstOffset(position, parent), top,
                    parent.getWidth() - parent.getPaddingRight() - getSecondOffset(position, parent),
                    top + sizeProvider.getSize(position, parent));
            drawable.draw(c);
        }
    }

    /**
     * Left inset in pixels. The base class returns 0, so the line spans the full padded width.
     */
    protected int getFirstOffset(int position, RecyclerView parent) {
        return 0;
    }

    protected int getSecondOffset(int position, RecyclerView parent) {
        return 0;
    }

    public static class Builder {
        int color;
        /**
         * The default size of 1 pixel is replaced by size(). color defaults to 0, which is a fully
         * transparent colour.
         */
        SizeProvider sizeProvider = new ConstantSizeProvider(this, 1);
        DecorChecker hideChecker = new BooleanDecorChecker(this);

        /**
         * A colour value (not a resource id).
         */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * The divider's height in pixels.
         */
        public Builder size(int size) {
            sizeProvider = new ConstantSizeProvider(this, size);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
