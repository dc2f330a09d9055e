/*
 * Binds ShakeActivity's annotated view fields to views in the inflated layout, wires the energy
 * circle's click to ShakeClickListener, and unbind reverses it. Every lookup is a required one, so
 * a layout missing any of these ids fails at bind time with the quoted field name in the error
 * message.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.widget.CircleImageView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.AutoPollRecyclerView;
import com.pelrorex.redpacket.widget.MotiveCircleView;

public class ShakeActivity_ViewBinding implements Unbinder {
  private ShakeActivity target;

  /**
   * Kept apart from target.energyView so unbind can still remove the click listener after the
   * activity's fields are nulled.
   */
  private View viewEnergyView;

  @UiThread
  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.energy_view, "field 'energyView' and method 'onViewClicked'");
    target.energyView = Utils.castView(view, R.id.energy_view, "field 'energyView'", MotiveCircleView.class);
    viewEnergyView = view;
    view.setOnClickListener(new ShakeClickListener(this, target));
    target.topRedPacketImg = Utils.findRequiredViewAsType(source, R.id.top_red_packet_img, "field 'topRedPacketImg'", CircleImageView.class);
    target.topRedPacketName = Utils.findRequiredViewAsType(source, R.id.top_red_packet_name, "field 'topRedPacketName'", TextView.class);
    target.layoutTopRedPacket = Utils.findRequiredViewAsType(source, R.id.layout_top_red_packet, "field 'layoutTopRedPacket'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frame_recycleView, "field 'recyclerView'", AutoPollRecyclerView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.energyView = null;
    target.topRedPacketImg = null;
    target.topRedPacketName = null;
    target.layoutTopRedPacket = null;
    target.recyclerView = null;
    target.other = null;

    viewEnergyView.setOnClickListener(null);
    viewEnergyView = null;
  }
}
