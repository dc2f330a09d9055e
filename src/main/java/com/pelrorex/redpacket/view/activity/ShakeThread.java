/*
 * Plays out a shake off the UI thread by posting timed messages to ShakeActivity's handler.
 * Message 1 goes out at once and message 2 after 500 ms. After another 500 ms it sends 3 or 4,
 * depending on hasResult.
 */
package com.pelrorex.redpacket.view.activity;

import android.util.Log;

class ShakeThread extends Thread {
  final boolean hasResult;

  final ShakeActivity activity;

  ShakeThread(ShakeActivity activity, boolean hasResult) {
    this.activity = activity;
    this.hasResult = hasResult;

  }

  @Override
  public void run() {
    super.run();
    try {
      Log.e("摇一摇", "onSensorChanged: 摇动");
      // Posting through the handler keeps UI work on the handler's thread while this thread
      // sleeps.
      activity.mHandler.obtainMessage(1).sendToTarget();
      sleep(500);
      activity.mHandler.obtainMessage(2).sendToTarget();
      sleep(500);
      // Decided when the thread is constructed, not when the reply was received.
      if (hasResult) {
        activity.mHandler.obtainMessage(3).sendToTarget();
      } else {
        activity.mHandler.obtainMessage(4).sendToTarget();
      }

    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
