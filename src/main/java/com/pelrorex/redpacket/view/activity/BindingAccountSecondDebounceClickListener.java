/*
 * Debounced click forwarder for a second view on the account-binding screen. Like the other
 * forwarders, it routes the tap into the activity's single onViewClicked handler.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingAccountSecondDebounceClickListener extends DebouncingOnClickListener {
    final BindingAccountActivity_ViewBinding binding;
    final BindingAccountActivity activity;

    BindingAccountSecondDebounceClickListener(BindingAccountActivity_ViewBinding binding, BindingAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // The activity decides the action from the view passed in, not from which listener fired.
        activity.onViewClicked(p0);
    }
}
