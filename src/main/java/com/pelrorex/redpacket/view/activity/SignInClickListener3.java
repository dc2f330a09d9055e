/*
 * Click listener that forwards each click on a bound view to SignInActivity.onViewClicked, passing
 * the clicked view; DebouncingOnClickListener calls doClick for each click it lets through.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickListener3 extends DebouncingOnClickListener {
  final SignInActivity_ViewBinding binding;

  final SignInActivity activity;

  SignInClickListener3(SignInActivity_ViewBinding signInActivity_viewBinding,
      SignInActivity signInActivity) {
    this.binding = signInActivity_viewBinding;
    this.activity = signInActivity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
