/*
 * Binds RuleActivity's web view field from the layout and clears it on unbind, following the same
 * pattern as the other bindings.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.other.BaseWebView;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the view is missing or is not a
    // BaseWebView.
    target.wbRule = Utils.findRequiredViewAsType(source, R.id.wb_rule, "field 'wbRule'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    // Throws if bindings were already cleared, making double unbinding an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbRule = null;
  }
}
