/*
 * Forwards a click on its bound view to BindingPhoneActivity.onViewClicked and passes the view on
 * unchanged. ButterKnife's DebouncingOnClickListener base drops rapid repeat taps.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingPhoneSubmitClickListener extends DebouncingOnClickListener {
    final BindingPhoneActivity_ViewBinding binding;
    final BindingPhoneActivity activity;

    BindingPhoneSubmitClickListener(BindingPhoneActivity_ViewBinding viewBinding, BindingPhoneActivity viewClass) {
        this.binding = viewBinding;
        this.activity = viewClass;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
