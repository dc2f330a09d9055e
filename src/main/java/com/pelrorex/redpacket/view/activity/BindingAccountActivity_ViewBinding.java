/*
 * Connects BindingAccountActivity's fields to the views in a given source view and attaches click
 * listeners to the three "add" layouts. The constructor looks up each required view, casts it and
 * stores it on the target. It also keeps the clickable views so that unbind can detach their
 * listeners later. unbind clears every field it set and may run once only.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class BindingAccountActivity_ViewBinding implements Unbinder {
  private BindingAccountActivity target;

  private View bankView;
  private View weChatView;
  private View alipayView;

  @UiThread
  public BindingAccountActivity_ViewBinding(BindingAccountActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is missing from source, so a layout without
    // one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onViewClicked'");
    target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", LinearLayout.class);
    // The view is kept here as well as on the target, because unbind nulls the target's fields
    // before it removes listeners.
    bankView = view;
    // Each clickable layout gets its own listener object built with this binding and the target.
    view.setOnClickListener(new BindingAccountDebounceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_we_chat, "field 'layoutWeChat' and method 'onViewClicked'");
    target.layoutWeChat = Utils.castView(view, R.id.layout_we_chat, "field 'layoutWeChat'", LinearLayout.class);
    weChatView = view;
    view.setOnClickListener(new BindingAccountSecondDebounceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onViewClicked'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new BindingAccountThirdDebounceClickListener(this, target));
    target.layoutBindingInfo = Utils.findRequiredViewAsType(source, R.id.layout_binding_info, "field 'layoutBindingInfo'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingAccountActivity target = this.target;
    // The target is nulled right away, so a second unbind throws IllegalStateException instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBank = null;
    target.layoutWeChat = null;
    target.layoutAlipay = null;
    target.layoutBindingInfo = null;
    target.line = null;

    // Removing the listeners drops their references to the binding and the target.
    bankView.setOnClickListener(null);
    bankView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
