/*
 * Returning zero from both getters means the offset divider decoration applies no inset at either
 * end. Neither answer depends on the position, the parent or the stored builder.
 */
package com.talrotor.apollo.cms.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Offset provider which provides 0 for both direction.
 */
class ZeroOffsetProvider implements OffsetDividerDecoration.OffsetProvider {

    final OffsetDividerDecoration.Builder holder;

    ZeroOffsetProvider(OffsetDividerDecoration.Builder holder) {
        this.holder = holder;
    }

    @Override
    public int getFirstOffset(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int getSecondOffset(int position, RecyclerView parent) {
        return 0;
    }
}
