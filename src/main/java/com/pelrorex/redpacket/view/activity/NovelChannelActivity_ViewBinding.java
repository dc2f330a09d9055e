/*
 * Fills NovelChannelActivity's RecyclerView field from the given root view and clears it again on
 * unbind.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class NovelChannelActivity_ViewBinding implements Unbinder {
  private NovelChannelActivity activity;

  @UiThread
  public NovelChannelActivity_ViewBinding(NovelChannelActivity target, View source) {
    activity = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frame_recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelChannelActivity target = activity;
    // A second unbind throws, because the first one cleared the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recyclerView = null;
  }
}
