/*
 * Forwards clicks from a view bound in InviteCodeActivity_ViewBinding to the activity's
 * no-argument onViewClicked. The debouncing base class drops taps that arrive too soon after the
 * last one.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeClickListener extends DebouncingOnClickListener {
  final InviteCodeActivity_ViewBinding bindingOwner;

  final InviteCodeActivity activity;

  InviteCodeClickListener(InviteCodeActivity_ViewBinding bindingOwner, InviteCodeActivity activity) {
    this.bindingOwner = bindingOwner;
    this.activity = activity;
  }

  /**
   * The clicked view is not passed on, because the target method takes no arguments.
   */
  @Override
  public void doClick(View p0) {
    activity.onViewClicked();
  }
}
