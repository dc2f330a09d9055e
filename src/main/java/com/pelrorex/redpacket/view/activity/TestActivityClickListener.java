/*
 * Debounced relay for TestActivity's bound view. Unlike the other relays, it calls the no-argument
 * onViewClicked, so the clicked view is not passed on.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TestActivityClickListener extends DebouncingOnClickListener {
    final TestActivity_ViewBinding binding;
    final TestActivity activity;

    TestActivityClickListener(TestActivity_ViewBinding viewBinding, TestActivity viewClass) {
        this.binding = viewBinding;
        this.activity = viewClass;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked();
    }
}
