/*
 * Debounced forwarder that hands the clicked view to HomeAdvertisementDialog.onViewClicked. It is
 * constructed with the binding as well as the dialog, but only the dialog is used on click.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAdvertisementClickListener extends DebouncingOnClickListener {
    final HomeAdvertisementDialog_ViewBinding binding;
    final HomeAdvertisementDialog dialog;

    HomeAdvertisementClickListener(HomeAdvertisementDialog_ViewBinding binding, HomeAdvertisementDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked(v);
    }
}
