/*
 * Fills NewWebActivity's web view, title and close-button fields from the given root view; each
 * lookup fails if the view is missing or has the wrong type. No click listeners are attached here,
 * so unbind only needs to clear the fields.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.other.BaseWebView;

public class NewWebActivity_ViewBinding implements Unbinder {
  private NewWebActivity activity;

  @UiThread
  public NewWebActivity_ViewBinding(NewWebActivity target, View source) {
    activity = target;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BaseWebView.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWebActivity target = activity;
    // A second unbind throws, because the first one cleared the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.webview = null;
    target.appTitle = null;
    target.imgFinish = null;
  }
}
