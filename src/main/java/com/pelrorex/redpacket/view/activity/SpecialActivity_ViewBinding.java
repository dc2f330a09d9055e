/*
 * Binds SpecialActivity's views. The constructor stores the two radio buttons, the account field
 * and the grid in the activity. It then gives the QQ row, the Alipay row and the confirm view each
 * their own click listener object, built with this binding and the activity. unbind nulls those
 * fields, detaches the three listeners and throws if the binding was already cleared.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  private View viewLayoutQq;

  private View viewLayoutAlipay;

  private View viewConfirm;

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    target.rbQq = Utils.findRequiredViewAsType(source, R.id.rb_qq, "field 'rbQq'", RadioButton.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    target.editAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'editAccountNumber'", EditText.class);
    target.specialRv = Utils.findRequiredViewAsType(source, R.id.special_rv, "field 'specialRv'", RecyclerView.class);
    // The row and confirm views have no activity field; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onViewClicked'");
    viewLayoutQq = view;
    view.setOnClickListener(new SpecialFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onViewClicked'");
    viewLayoutAlipay = view;
    view.setOnClickListener(new SpecialSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new SpecialThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a later unbind fails the check above.
    this.target = null;

    target.rbQq = null;
    target.rbAli = null;
    target.editAccountNumber = null;
    target.specialRv = null;

    viewLayoutQq.setOnClickListener(null);
    viewLayoutQq = null;
    viewLayoutAlipay.setOnClickListener(null);
    viewLayoutAlipay = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
