/*
 * Connects an InviteActivity to its inflated layout. The constructor looks up four text views and
 * two clickable rows, stores the text views on the activity and attaches listeners that forward
 * row clicks to the activity. unbind reverses this once: it clears the activity's view fields and
 * detaches the listeners so the views no longer reference the activity.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View inviteUrlView;
  private View editInviteView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    target.inviteIncome = Utils.findRequiredViewAsType(source, R.id.invite_income, "field 'inviteIncome'", TextView.class);
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_count, "field 'inviteCount'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // Each required lookup fails with a message naming the field or method when the id is missing
    // from the layout.
    View view = Utils.findRequiredView(source, R.id.layout_invite_url, "method 'onViewClicked'");
    // The row views are kept in fields so that unbind can remove their listeners later.
    inviteUrlView = view;
    view.setOnClickListener(new InviteOnClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_edit_invite, "method 'onViewClicked'");
    editInviteView = view;
    view.setOnClickListener(new InviteSecondClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other = null;
    target.inviteIncome = null;
    target.inviteCount = null;
    target.code = null;

    inviteUrlView.setOnClickListener(null);
    inviteUrlView = null;
    editInviteView.setOnClickListener(null);
    editInviteView = null;
  }
}
