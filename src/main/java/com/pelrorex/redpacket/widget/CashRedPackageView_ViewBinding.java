/*
 * Fills the cash red packet view's time, receive, money, circle and time-row fields from a root
 * view, and nulls all six on unbind. A second unbind throws because the target reference is
 * already gone.
 */
package com.pelrorex.redpacket.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

/**
 * Binds each view of the cash packet by id. A missing id or wrong view type throws with the
 * quoted field name.
 */
public class CashRedPackageView_ViewBinding implements Unbinder {
  private CashRedPackageView target;

  /**
   * With no separate root, the view itself is searched, so the ids must belong to its own
   * children.
   */
  @UiThread
  public CashRedPackageView_ViewBinding(CashRedPackageView target) {
    this(target, target);
  }

  @UiThread
  public CashRedPackageView_ViewBinding(CashRedPackageView target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.receive = Utils.findRequiredViewAsType(source, R.id.receive, "field 'receive'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The two circles are bound as plain View, so a view of any type with those ids is accepted.
    target.wcircle_1 = Utils.findRequiredView(source, R.id.wcircle_1, "field 'wcircle_1'");
    target.wcircle_2 = Utils.findRequiredView(source, R.id.wcircle_2, "field 'wcircle_2'");
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashRedPackageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder no longer holds the view.
    this.target = null;

    target.time = null;
    target.receive = null;
    target.money = null;
    target.wcircle_1 = null;
    target.wcircle_2 = null;
    target.layout_time = null;
  }
}
