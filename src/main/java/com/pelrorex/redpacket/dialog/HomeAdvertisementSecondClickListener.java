/*
 * Second debounced forwarder for HomeAdvertisementDialog. Its click path matches
 * HomeAdvertisementClickListener: the tapped view goes to onViewClicked, which can tell the two
 * sources apart by view.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAdvertisementSecondClickListener extends DebouncingOnClickListener {
    final HomeAdvertisementDialog_ViewBinding binding;
    final HomeAdvertisementDialog dialog;

    HomeAdvertisementSecondClickListener(HomeAdvertisementDialog_ViewBinding binding, HomeAdvertisementDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked(v);
    }
}
