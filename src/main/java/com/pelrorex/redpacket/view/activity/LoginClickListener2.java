/*
 * Click listener that forwards each click on a bound view to LoginActivity.onViewClicked, passing
 * the clicked view; DebouncingOnClickListener calls doClick for each click it lets through.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener2 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginClickListener2(LoginActivity_ViewBinding loginActivity_viewBinding,
      LoginActivity loginActivity) {
    this.binding = loginActivity_viewBinding;
    this.activity = loginActivity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
