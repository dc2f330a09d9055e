/*
 * Divider that adds a left and right inset per row by routing the base class's offset hooks to an
 * OffsetProvider. The provider comes from the Builder and is a fixed pair once margin() has been
 * called.
 */
package com.talrotor.apollo.cms.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Divider inset at its two ends by the builder's offset provider.
 */
public class OffsetDividerDecoration extends DividerDecoration {

    public interface OffsetProvider {
        int getFirstOffset(int position, RecyclerView parent);

        int getSecondOffset(int position, RecyclerView parent);
    }

    private final OffsetProvider offsetProvider;

    protected OffsetDividerDecoration(Builder builder) {
        super(builder);
        // Read after super(), and the base class never calls the hooks during construction, so the
        // provider is set before any drawing.
        offsetProvider = builder.offsetProvider;
    }

    @Override
    protected int getFirstOffset(int position, RecyclerView parent) {
        return offsetProvider.getFirstOffset(position, parent);
    }

    @Override
    protected int getSecondOffset(int position, RecyclerView parent) {
        return offsetProvider.getSecondOffset(position, parent);
    }

    public static class Builder extends DividerDecoration.Builder {
        OffsetProvider offsetProvider = new ZeroOffsetProvider(this);

        public Builder margin(int first, int second) {
            // first insets the left end and second the right end, both in pixels, matching the
            // base class's setBounds arithmetic.
            offsetProvider = new FixedOffsetProvider(this, first, second);
            return this;
        }

        @Override
        public OffsetDividerDecoration build() {
            return new OffsetDividerDecoration(this);
        }
    }
}
