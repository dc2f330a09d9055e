/*
 * Claims the shake reward when the full-screen red packet's receive action fires, using the task
 * fields of the activity's current dataBean.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.widget.FullScreenRedPacketLayout;

class RedPacketReceiveListener implements FullScreenRedPacketLayout.onReceiveClick {
  final ShakeRedPacketActivity activity;

  RedPacketReceiveListener(ShakeRedPacketActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive() {
    // dataBean is read when the action fires, so it must be set before the packet can be received.
    activity.mPresenter.receiveShakeReward(activity.dataBean.ID,activity.dataBean.TaskRecordID);
  }
}
