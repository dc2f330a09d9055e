/*
 * Forwards debounced clicks on the photo dialog's pick-photo view to
 * TakePhotoDialog.onViewClicked; DebouncingOnClickListener drops rapid repeat clicks before
 * doClick runs.
 */
package com.frame.util.photos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickPhotoClickListener extends DebouncingOnClickListener {
    final TakePhotoDialog_ViewBinding binding;
    final TakePhotoDialog dialog;
    PickPhotoClickListener(TakePhotoDialog_ViewBinding binding, TakePhotoDialog dialog) {
        super();
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View p0) {
        dialog.onViewClicked(p0);
    }
}
