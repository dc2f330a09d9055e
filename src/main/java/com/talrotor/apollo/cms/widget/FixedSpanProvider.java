/*
 * Reports a span of 2 for every item position, regardless of the list or the decoration it holds.
 */
package com.talrotor.apollo.cms.widget;

import android.support.v7.widget.RecyclerView;

class FixedSpanProvider implements DividerDecoration.SpanProvider {

    final DividerDecoration decoration;

    FixedSpanProvider(DividerDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public int getSpan(int position, RecyclerView parent) {
        return 2;
    }
}
