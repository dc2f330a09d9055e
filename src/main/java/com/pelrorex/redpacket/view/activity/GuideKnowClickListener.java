/*
 * Forwards a debounced click to GuideActivity.onKnowClick; ButterKnife's DebouncingOnClickListener
 * calls doClick and ignores repeat clicks that arrive before it re-enables.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideKnowClickListener extends DebouncingOnClickListener {

    final GuideActivity activity;
    final GuideActivity_ViewBinding binding;

    GuideKnowClickListener(GuideActivity_ViewBinding guideActivity_viewBinding, GuideActivity guideActivity) {
        this.binding = guideActivity_viewBinding;
        this.activity = guideActivity;
    }

    @Override
    public void doClick(View differentClicks) {
        activity.onKnowClick();
    }
}
