/*
 * Confirming the splash tip dialog closes it and then exits the app.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.frame.view.TipDialog;

class SplashTipConfirmListener implements TipDialog.SureListener {
  final SplashActivity activity;

  final TipDialog dialog;

  SplashTipConfirmListener(SplashActivity activity, TipDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onSure(View p0) {
    // The dialog is dismissed before exiting, so it is already closed when the app shuts down.
    dialog.dismiss();
    AppUtils.exitApp();
  }
}
