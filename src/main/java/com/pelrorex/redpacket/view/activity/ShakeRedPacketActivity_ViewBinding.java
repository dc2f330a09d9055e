/*
 * Binds ShakeRedPacketActivity's three view fields from the inflated layout and clears them on
 * unbind. Any missing id fails at bind time with the field name in the error.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.other.BaseWebView;
import com.pelrorex.redpacket.widget.FullScreenRedPacketLayout;

public class ShakeRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind; that is how a repeated call is detected and rejected with an
   * exception.
   */
  private ShakeRedPacketActivity target;

  @UiThread
  public ShakeRedPacketActivity_ViewBinding(ShakeRedPacketActivity target, View source) {
    this.target = target;

    target.red_packet_layout = Utils.findRequiredViewAsType(source, R.id.red_packet_layout, "field 'red_packet_layout'", FullScreenRedPacketLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'webView'", BaseWebView.class);
    target.go_back = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'go_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeRedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red_packet_layout = null;
    target.webView = null;
    target.go_back = null;
  }
}
