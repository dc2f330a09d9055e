/*
 * Forwards clicks on the submit button to SubmitFeedbackFragment.onViewClicked;
 * SubmitFeedbackFragment_ViewBinding attaches it.
 */
package com.pelrorex.redpacket.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final SubmitFeedbackFragment_ViewBinding binding;
    final SubmitFeedbackFragment fragment;
    SubmitClickListener(SubmitFeedbackFragment_ViewBinding binding, SubmitFeedbackFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
    /**
     * The debouncing base class calls doClick only for the first of rapid repeated clicks, so a
     * quick double tap submits once.
     */
    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }
}
