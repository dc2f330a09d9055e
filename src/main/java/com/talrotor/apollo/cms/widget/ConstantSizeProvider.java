/*
 * Supplies one divider size, fixed at construction, for every item position and parent.
 */
package com.talrotor.apollo.cms.widget;

import android.support.v7.widget.RecyclerView;

class ConstantSizeProvider implements DividerDecoration.SizeProvider {

    final DividerDecoration.Builder builder;

    /**
     * Returned unchanged by getSize, with no range check, so zero or negative values pass straight
     * through.
     */
    final int value;

    ConstantSizeProvider(DividerDecoration.Builder builder, int value) {
        this.builder = builder;
        this.value = value;
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        return value;
    }
}
