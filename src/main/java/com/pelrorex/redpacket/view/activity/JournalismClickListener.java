/*
 * Forwards clicks from the view bound in JournalismActivity_ViewBinding to the activity's
 * no-argument onViewClicked, with debouncing of rapid repeat taps.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JournalismClickListener extends DebouncingOnClickListener {
  final JournalismActivity_ViewBinding bindingOwner;

  final JournalismActivity activity;

  JournalismClickListener(JournalismActivity_ViewBinding bindingOwner,
      JournalismActivity activity) {
    this.bindingOwner = bindingOwner;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view is dropped because the target method takes none.
    activity.onViewClicked();
  }
}
