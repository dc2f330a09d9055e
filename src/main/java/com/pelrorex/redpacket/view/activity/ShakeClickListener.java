/*
 * Forwards clicks from the view bound in ShakeActivity_ViewBinding to the activity's no-argument
 * onViewClicked, debouncing rapid repeat taps.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShakeClickListener extends DebouncingOnClickListener {
  final ShakeActivity_ViewBinding bindingOwner;

  final ShakeActivity activity;

  ShakeClickListener(ShakeActivity_ViewBinding bindingOwner, ShakeActivity activity) {
    this.bindingOwner = bindingOwner;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked();
  }
}
