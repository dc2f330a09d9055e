/*
 * Handles a click on a home advertisement by passing the advert's id and title to JumpHelper.jump
 * with the activity's context.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.dialog.HomeAdvertisementDialog;
import com.pelrorex.redpacket.animation.JumpHelper;

/**
 * 处理广告点击事件
 */
class HomeAdvertisementListener implements HomeAdvertisementDialog.AdvertisementClickListener {
  final MainActivity activity;
  final HomeAdvertisementDialog dialog;

  HomeAdvertisementListener(MainActivity activity, HomeAdvertisementDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onAdClick(int advertId, String advertTitle) {
    // 广告点击跳转
    JumpHelper.jump(null, activity.mContext, advertId, "", advertTitle);

    // The dialog reference may be null, so it is checked first; it is dismissed only while it is
    // still showing, which leaves an already-closed dialog untouched.
    if (null != dialog && dialog.isShowing())
      dialog.dismiss();
  }
}
