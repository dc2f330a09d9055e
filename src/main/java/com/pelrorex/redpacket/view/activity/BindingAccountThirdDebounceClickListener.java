/*
 * Debounced click forwarder for a third view on the account-binding screen. A tap is passed to the
 * activity's shared onViewClicked handler after rapid repeats are filtered.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingAccountThirdDebounceClickListener extends DebouncingOnClickListener {
    final BindingAccountActivity_ViewBinding binding;
    final BindingAccountActivity activity;

    BindingAccountThirdDebounceClickListener(BindingAccountActivity_ViewBinding binding, BindingAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // Branching happens inside the activity, keyed on this view's ID.
        activity.onViewClicked(p0);
    }
}
