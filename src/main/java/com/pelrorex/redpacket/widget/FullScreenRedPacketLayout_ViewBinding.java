/*
 * Connects FullScreenRedPacketLayout to its views. The constructor finds each required view by id
 * in source, casts it and stores it in the target's fields, then wires the kai view's click to
 * onKaiClick. unbind reverses this by clearing the fields and the click listener, and may be
 * called only once. The one-argument constructor uses the layout itself as the view source.
 */
package com.pelrorex.redpacket.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class FullScreenRedPacketLayout_ViewBinding implements Unbinder {
  private FullScreenRedPacketLayout target;

  private View kaiView;

  @UiThread
  public FullScreenRedPacketLayout_ViewBinding(FullScreenRedPacketLayout target) {
    this(target, target);
  }

  @UiThread
  public FullScreenRedPacketLayout_ViewBinding(final FullScreenRedPacketLayout target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconIv'", ImageView.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleIv'", ImageView.class);
    target.desc1Iv = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1Iv'", ImageView.class);
    target.desc2Iv = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2Iv'", ImageView.class);
    target.shangIv = Utils.findRequiredViewAsType(source, R.id.shang, "field 'shangIv'", ImageView.class);
    target.xiaIv = Utils.findRequiredViewAsType(source, R.id.xia, "field 'xiaIv'", ImageView.class);
    // kai is looked up once and kept in kaiView, so unbind can still remove its click listener
    // after target.kai is cleared.
    view = Utils.findRequiredView(source, R.id.kai, "field 'kai' and method 'onKaiClick'");
    target.kai = Utils.castView(view, R.id.kai, "field 'kai'", ImageView.class);
    kaiView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one it has just
    // delivered, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKaiClick();
      }
    });
    target.crpv = Utils.findRequiredViewAsType(source, R.id.crpv, "field 'crpv'", CashRedPackageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenRedPacketLayout target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleIv = null;
    target.desc1Iv = null;
    target.desc2Iv = null;
    target.shangIv = null;
    target.xiaIv = null;
    target.kai = null;
    target.crpv = null;

    kaiView.setOnClickListener(null);
    kaiView = null;
  }
}
