/*
 * Debounced click handler on ZpActivity. The view it passes on lets onViewClicked tell this source
 * apart from the others.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZpActivityTapClickListener extends DebouncingOnClickListener {
    final ZpActivity_ViewBinding binding;
    final ZpActivity activity;

    ZpActivityTapClickListener(ZpActivity_ViewBinding binding, ZpActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked(p0);
    }
}
