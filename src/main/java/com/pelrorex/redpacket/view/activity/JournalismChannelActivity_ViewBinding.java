/*
 * Binds the single ChannelView field of JournalismChannelActivity to the layout and clears it on
 * unbind. No click listeners are attached here, because the activity receives channel events
 * through its own listener interface.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.channel.ChannelView;

public class JournalismChannelActivity_ViewBinding implements Unbinder {
  private JournalismChannelActivity target;

  @UiThread
  public JournalismChannelActivity_ViewBinding(JournalismChannelActivity target, View source) {
    this.target = target;

    target.channelView = Utils.findRequiredViewAsType(source, R.id.channelView, "field 'channelView'", ChannelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalismChannelActivity target = this.target;
    // A repeated unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelView = null;
  }
}
