/*
 * Makes a touch anywhere on the red-packet layout open the destination described by the activity's
 * current dataBean through JumpHelper.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.pelrorex.redpacket.animation.JumpHelper;

class RedPacketTouchListener implements View.OnTouchListener {
  final ShakeRedPacketActivity activity;

  RedPacketTouchListener(ShakeRedPacketActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Runs on each touch event delivered, not only on a finished tap, and reads dataBean at that
    // moment.
    JumpHelper.jump(null,activity.mContext,activity.dataBean.JumpType,activity.dataBean.TaskName,activity.dataBean.JumpUrl);//红包布局中的跳转
    // Returning true consumes the event, so the view's own click handling does not run.
    return true;
  }
}
