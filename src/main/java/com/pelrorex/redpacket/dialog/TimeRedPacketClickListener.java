/*
 * Debounced click listener for TimeRedPacketDialog. Unlike the other forwarders in this package,
 * it calls the no-argument onViewClicked, so the dialog is not told which view fired.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeRedPacketClickListener extends DebouncingOnClickListener {
    final TimeRedPacketDialog_ViewBinding binding;
    final TimeRedPacketDialog dialog;

    TimeRedPacketClickListener(TimeRedPacketDialog_ViewBinding binding, TimeRedPacketDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked();
    }
}
