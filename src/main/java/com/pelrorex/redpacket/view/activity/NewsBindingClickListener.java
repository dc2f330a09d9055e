/*
 * Debounced click handler for NewsActivity. Unlike the other bindings, it ignores which view was
 * clicked and calls the activity's no-argument onViewClicked.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsBindingClickListener extends DebouncingOnClickListener {
    final NewsActivity_ViewBinding binding;
    final NewsActivity activity;

    NewsBindingClickListener(NewsActivity_ViewBinding binding, NewsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked();
    }
}
