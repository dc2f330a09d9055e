/*
 * Forwards debounced clicks on the photo dialog's take-photo view to
 * TakePhotoDialog.onViewClicked, which receives the clicked view itself.
 */
package com.frame.util.photos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePhotoClickListener extends DebouncingOnClickListener {
  final TakePhotoDialog_ViewBinding binding;
  final TakePhotoDialog dialog;
  TakePhotoClickListener(TakePhotoDialog_ViewBinding binding, TakePhotoDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onViewClicked(p0);
  }
}
