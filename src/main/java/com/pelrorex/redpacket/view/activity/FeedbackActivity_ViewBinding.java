/*
 * Binds the feedback screen's other text, its tab indicator and its pager into fields at
 * construction. Binding fails right there if an id is missing or has the wrong type, and unbind
 * clears the fields once.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.tabLayout.DynamicPagerIndicator;

/**
 * Binds other, tablayout and viewpager from the layout; unbind nulls them.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    // The view with id tablayout must be a DynamicPagerIndicator in the layout, or binding fails.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", DynamicPagerIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
