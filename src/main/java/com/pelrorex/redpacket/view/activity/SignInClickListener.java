/*
 * Forwards clicks from the views bound by SignInActivity_ViewBinding to
 * SignInActivity.onViewClicked. The debouncing base class drops rapid repeat taps before doClick
 * runs.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickListener extends DebouncingOnClickListener {
    final SignInActivity_ViewBinding binding;
    final SignInActivity activity;

    SignInClickListener(SignInActivity_ViewBinding binding, SignInActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
