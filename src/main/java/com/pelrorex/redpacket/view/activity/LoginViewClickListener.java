/*
 * Forwards a click from a login screen view to LoginActivity.onViewClicked with the clicked view,
 * so one activity method handles the clicks.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginViewClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * ButterKnife's debouncing base class filters out rapid repeated clicks before doClick runs.
   */
  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
