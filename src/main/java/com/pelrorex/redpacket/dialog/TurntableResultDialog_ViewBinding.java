/*
 * ButterKnife-style binding for TurntableResultDialog. The constructor looks up required views in
 * the source layout and assigns them to the dialog's fields. It also attaches debounced listeners
 * to receive_prizes and go_back, both of which forward to the dialog's onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.pelrorex.redpacket.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class TurntableResultDialog_ViewBinding implements Unbinder {
  private TurntableResultDialog target;

  private View receivePrizesView;

  /**
   * The dialog has no field for go_back, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View goBackView;

  @UiThread
  public TurntableResultDialog_ViewBinding(TurntableResultDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent, and the description
    // string appears in that error.
    target.turntableBg = Utils.findRequiredViewAsType(source, R.id.turntable_bg, "field 'turntableBg'", FrameLayout.class);
    target.turntableLogo = Utils.findRequiredViewAsType(source, R.id.turntable_logo, "field 'turntableLogo'", ImageView.class);
    // Fetched as a plain View first so the same instance serves the cast field, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.receive_prizes, "field 'receivePrizes' and method 'onViewClicked'");
    target.receivePrizes = Utils.castView(view, R.id.receive_prizes, "field 'receivePrizes'", ImageView.class);
    receivePrizesView = view;
    view.setOnClickListener(new TurntableResultReceiveClickListener(this, target));
    target.turntable_tips = Utils.findRequiredViewAsType(source, R.id.turntable_tips, "field 'turntable_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
    goBackView = view;
    view.setOnClickListener(new TurntableResultBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TurntableResultDialog target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turntableBg = null;
    target.turntableLogo = null;
    target.receivePrizes = null;
    target.turntable_tips = null;

    // Clearing the listeners drops their references to this binding and the dialog.
    receivePrizesView.setOnClickListener(null);
    receivePrizesView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
