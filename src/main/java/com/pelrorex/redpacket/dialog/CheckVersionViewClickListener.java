/*
 * Debounced click listener that forwards the tapped view to CheckVersionDialog.onViewClicked.
 * ButterKnife's debouncing base drops rapid repeat taps before doClick runs.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckVersionViewClickListener extends DebouncingOnClickListener {
    final CheckVersionDialog_ViewBinding binding;
    final CheckVersionDialog dialog;

    CheckVersionViewClickListener(CheckVersionDialog_ViewBinding binding, CheckVersionDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        // The view is passed through unchanged, so the dialog receives the exact view that was
        // clicked.
        dialog.onViewClicked(v);
    }
}
