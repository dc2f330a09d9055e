/*
 * Relays debounced clicks to BindingPhoneActivity.onViewClicked with the clicked view. This
 * listener and the submit listener therefore end in the same activity method, which receives the
 * view and can tell them apart.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingPhoneVerifyClickListener extends DebouncingOnClickListener {
    final BindingPhoneActivity_ViewBinding binding;
    final BindingPhoneActivity activity;

    BindingPhoneVerifyClickListener(BindingPhoneActivity_ViewBinding viewBinding, BindingPhoneActivity viewClass) {
        this.binding = viewBinding;
        this.activity = viewClass;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
