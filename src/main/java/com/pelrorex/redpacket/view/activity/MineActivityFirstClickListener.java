/*
 * Debounced click relay for MineActivity. ButterKnife drops quick repeat taps, and each accepted
 * tap reaches onViewClicked with its view.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineActivityFirstClickListener extends DebouncingOnClickListener {
    final MineActivity_ViewBinding binding;
    final MineActivity activity;

    MineActivityFirstClickListener(MineActivity_ViewBinding viewBinding, MineActivity viewClass) {
        this.binding = viewBinding;
        this.activity = viewClass;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
