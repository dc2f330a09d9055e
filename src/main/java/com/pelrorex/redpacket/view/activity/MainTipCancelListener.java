/*
 * When the main tip dialog's cancel button is pressed, the whole app exits through
 * AppUtils.exitApp, whatever view was tapped.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.frame.view.TipDialog;

class MainTipCancelListener implements TipDialog.CancelListener {
  final MainActivity activity;

  MainTipCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(View p0) {
    AppUtils.exitApp();
  }
}
