/*
 * After layout, left-aligns the tip dialog's content when it wraps past one line and centers it
 * otherwise; 3 lines give LEFT, 1 line gives CENTER.
 */
package com.frame.view;

import android.view.Gravity;
import android.view.ViewTreeObserver;

//内容是否超过一行，来决定是否居中
class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final TipDialog tipDialog;

  ContentLayoutListener(TipDialog tipDialog) {
    this.tipDialog = tipDialog;
  }

  @Override
  public void onGlobalLayout() {
    if (tipDialog.content.getLineCount() > 1) {
      tipDialog.content.setGravity(Gravity.LEFT);
    } else {
      tipDialog.content.setGravity(Gravity.CENTER);
    }
    // Removes itself, since the dialog's field holds this instance, so each show() checks
    // alignment once.
    tipDialog.content.getViewTreeObserver().removeOnGlobalLayoutListener(tipDialog.layoutListener);
  }
}
