/*
 * Forwards clicks from a second view in InviteActivity_ViewBinding to the same
 * onViewClicked(View), with debounced taps.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteSecondClickListener extends DebouncingOnClickListener {
  final InviteActivity_ViewBinding bindingOwner;

  final InviteActivity activity;

  InviteSecondClickListener(InviteActivity_ViewBinding bindingOwner, InviteActivity activity) {
    this.bindingOwner = bindingOwner;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // Passing the view lets one handler serve both invite listeners.
    activity.onViewClicked(p0);
  }
}
