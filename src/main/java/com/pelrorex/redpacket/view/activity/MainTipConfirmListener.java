/*
 * When the main tip dialog's confirm button is pressed, the app jumps to the address held in
 * GlobalConfig.jumpUrl through JumpHelper.
 */
package com.pelrorex.redpacket.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.frame.config.GlobalConfig;
import com.frame.view.TipDialog;
import com.pelrorex.redpacket.animation.JumpHelper;

class MainTipConfirmListener implements TipDialog.SureListener {
  final MainActivity activity;

  MainTipConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSure(View p0) {
    // TextUtils.isEmpty treats both null and a zero-length string as empty, so without a stored
    // address the press does nothing.
    if (!TextUtils.isEmpty(GlobalConfig.jumpUrl)) {
      JumpHelper.jump(activity.mContext, null,0,"",GlobalConfig.jumpUrl);
    }
  }
}
