/*
 * Binds JournalismActivity's tab indicator and pager fields to the layout and forwards clicks on
 * the channel-settings button through JournalismClickListener. unbind clears the fields and the
 * listener once and throws if it is called again.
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

public class JournalismActivity_ViewBinding implements Unbinder {
  private JournalismActivity target;

  private View channelSetView;

  @UiThread
  public JournalismActivity_ViewBinding(JournalismActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", DynamicPagerIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Kept in a field so that unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.channel_set, "method 'onViewClicked'");
    channelSetView = view;
    view.setOnClickListener(new JournalismClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalismActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released after unbind.
    target.tablayout = null;
    target.viewpager = null;

    channelSetView.setOnClickListener(null);
    channelSetView = null;
  }
}
