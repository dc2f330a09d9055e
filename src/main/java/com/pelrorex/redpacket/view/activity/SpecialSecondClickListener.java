/*
 * Forwards a debounced click to SpecialActivity.onViewClicked with the clicked view, the same as
 * the other Special listeners.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialSecondClickListener extends DebouncingOnClickListener {
  final SpecialActivity_ViewBinding binding;

  final SpecialActivity activity;

  SpecialSecondClickListener(SpecialActivity_ViewBinding binding, SpecialActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // Rapid repeated clicks are filtered by the base class before this runs.
    activity.onViewClicked(p0);
  }
}
