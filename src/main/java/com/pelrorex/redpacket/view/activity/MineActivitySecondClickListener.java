/*
 * Second debounced relay for MineActivity. It hands the clicked view to the same onViewClicked
 * handler as the first relay.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineActivitySecondClickListener extends DebouncingOnClickListener {
    final MineActivity_ViewBinding binding;
    final MineActivity activity;

    MineActivitySecondClickListener(MineActivity_ViewBinding viewBinding, MineActivity viewClass) {
        this.binding = viewBinding;
        this.activity = viewClass;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
