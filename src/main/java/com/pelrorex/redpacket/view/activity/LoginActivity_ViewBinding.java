/*
 * Finds the WeChat and close buttons in a root view and gives each a click listener tied to the
 * activity. Unbind removes both listeners and forgets the views.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

/**
 * Sends clicks of we_chat_login and img_finish to LoginActivity.onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  private View weChatLoginView;
  private View finishView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.we_chat_login, "method 'onViewClicked'");
    weChatLoginView = view;
    view.setOnClickListener(new LoginClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new LoginViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Clearing the listeners stops taps on views that outlive the binding from reaching a finished
    // activity.
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
