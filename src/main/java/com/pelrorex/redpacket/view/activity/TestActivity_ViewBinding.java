/*
 * Wires the view with id test to a TestActivityClickListener, which gets both this binding and the
 * activity. unbind removes that listener again. The lookup message names onViewClicked for
 * Utils.findRequiredView, which throws if the view is missing.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View testView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.test, "method 'onViewClicked'");
    testView = view;
    view.setOnClickListener(new TestActivityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the binding and the activity, then the stored
    // view itself is released.
    testView.setOnClickListener(null);
    testView = null;
  }
}
