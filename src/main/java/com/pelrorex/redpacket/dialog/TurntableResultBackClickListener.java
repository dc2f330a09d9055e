/*
 * Debounced listener attached by TurntableResultDialog_ViewBinding to the go_back view. It
 * forwards the tapped view to TurntableResultDialog.onViewClicked, the same method the
 * receive_prizes listener uses.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TurntableResultBackClickListener extends DebouncingOnClickListener {
    final TurntableResultDialog_ViewBinding binding;
    final TurntableResultDialog dialog;

    TurntableResultBackClickListener(TurntableResultDialog_ViewBinding binding, TurntableResultDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked(v);
    }
}
