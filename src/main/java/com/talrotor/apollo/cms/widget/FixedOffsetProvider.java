/*
 * Gives the offset divider decoration two offsets, first and second, set at construction and
 * returned unchanged for every position and parent.
 */
package com.talrotor.apollo.cms.widget;

import android.support.v7.widget.RecyclerView;

class FixedOffsetProvider implements OffsetDividerDecoration.OffsetProvider {

    final OffsetDividerDecoration.Builder holder;

    /**
     * No check on sign or range, so the values pass through exactly as given.
     */
    final int first, second;


    FixedOffsetProvider(OffsetDividerDecoration.Builder holder, int first, int second) {
        this.holder = holder;
        this.first = first;
        this.second = second;
    }

    @Override
    public int getFirstOffset(int position, RecyclerView parent) {
        return first;
    }

    @Override
    public int getSecondOffset(int position, RecyclerView parent) {
        return second;
    }
}
