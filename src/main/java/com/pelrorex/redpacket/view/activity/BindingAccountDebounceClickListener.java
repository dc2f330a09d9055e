/*
 * Forwards a debounced click on one of the account-binding views to the activity's shared click
 * handler. The base class drops a second tap that comes in too quickly.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingAccountDebounceClickListener extends DebouncingOnClickListener {
    final BindingAccountActivity_ViewBinding binding;
    final BindingAccountActivity activity;

    BindingAccountDebounceClickListener(BindingAccountActivity_ViewBinding binding, BindingAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // The same handler serves every bound view, so it tells the clicked view apart by its ID.
        activity.onViewClicked(p0);
    }
}
