/*
 * Forwards debounced clicks on the tip dialog's sure view to TipDialog.onViewClicked, which calls
 * any sure listener and then dismisses.
 */
package com.frame.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TipSureClickListener extends DebouncingOnClickListener {
  final TipDialog_ViewBinding binding;
  final TipDialog dialog;
  TipSureClickListener(TipDialog_ViewBinding binding, TipDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onViewClicked(p0);
  }
}
