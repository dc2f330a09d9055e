/*
 * Debounced listener that the binding attaches to the receive_prizes view. It passes the tapped
 * view to TurntableResultDialog.onViewClicked, which is shared with the go_back listener.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TurntableResultReceiveClickListener extends DebouncingOnClickListener {
    final TurntableResultDialog_ViewBinding binding;
    final TurntableResultDialog dialog;

    TurntableResultReceiveClickListener(TurntableResultDialog_ViewBinding binding, TurntableResultDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked(v);
    }
}
