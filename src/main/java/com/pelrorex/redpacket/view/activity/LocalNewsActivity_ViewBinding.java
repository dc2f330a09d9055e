/*
 * Fills LocalNewsActivity's tab indicator and pager fields from a root view when constructed, and
 * clears them on unbind. The binder keeps the activity only between those two calls, and that kept
 * reference is how a repeated unbind is caught.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.tabLayout.DynamicPagerIndicator;

/**
 * Binds tablayout and viewpager from the layout; unbind nulls them.
 */
public class LocalNewsActivity_ViewBinding implements Unbinder {
  private LocalNewsActivity target;

  @UiThread
  public LocalNewsActivity_ViewBinding(LocalNewsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class, and the quoted field name
    // goes into the message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", DynamicPagerIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
