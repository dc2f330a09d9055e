/*
 * Connects the close button in NewsActivity's layout to a click listener, since this activity has
 * no bound fields. It keeps that view so unbind can detach the listener again.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity activity;

  private View closeButtonView;

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    activity = target;
    View view;
    // findRequiredView fails at bind time if the close button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    closeButtonView = view;
    view.setOnClickListener(new NewsBindingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one cleared the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
