/*
 * Wires MineActivity's views for ButterKnife. It looks up each view in the given root, fails if a
 * required one is missing, and fills the activity's fields. It gives the ID and invitation-code
 * views click listeners, and unbind undoes all of it.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.widget.CircleImageView;
import com.pelrorex.redpacket.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity activity;

  private View invitationCodeView;

  private View userIdView;

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    activity = target;
    View view;
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // Found with findRequiredView and then cast, so the same view can be both the field value and
    // the target of a click listener.
    view = Utils.findRequiredView(source, R.id.invitation_code, "field 'invitationCode' and method 'onViewClicked'");
    target.invitationCode = Utils.castView(view, R.id.invitation_code, "field 'invitationCode'", TextView.class);
    invitationCodeView = view;
    // The listener gets both the binding and the activity; the view is also kept in a field so
    // unbind can detach the listener.
    view.setOnClickListener(new MineActivityFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.user_id, "field 'user_id' and method 'onViewClicked'");
    target.user_id = Utils.castView(view, R.id.user_id, "field 'user_id'", TextView.class);
    userIdView = view;
    view.setOnClickListener(new MineActivitySecondClickListener(this, target));
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mineRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = activity;
    // A second unbind throws, because the first one cleared the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.userImg = null;
    target.nickName = null;
    target.balance = null;
    target.invitationCode = null;
    target.user_id = null;
    target.mineRv = null;

    // Listeners are removed so the views no longer hold anything that refers back to the activity.
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    userIdView.setOnClickListener(null);
    userIdView = null;
  }
}
