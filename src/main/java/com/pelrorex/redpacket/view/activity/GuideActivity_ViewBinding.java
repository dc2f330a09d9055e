/*
 * Connects GuideActivity's tv_know field to its layout view and sends clicks on it to a
 * GuideKnowClickListener built with this binding and the activity. The constructor fails if the
 * view is missing or is not a TextView. unbind clears the field and the listener and may run only
 * once.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View knowClickView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'onKnowClick'");
    target.tv_know = Utils.castView(view, R.id.tv_know, "field 'tv_know'", TextView.class);
    knowClickView = view;
    view.setOnClickListener(new GuideKnowClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_know = null;

    knowClickView.setOnClickListener(null);
    knowClickView = null;
  }
}
