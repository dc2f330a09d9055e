/*
 * Wires the sign-in screen's views into SignInActivity. The constructor looks up each required
 * view in source, stores it in the matching activity field, and attaches click listeners to the
 * three tappable views, keeping references to them. unbind reverses this by nulling the activity
 * fields and removing the listeners, and it can run only once per binding.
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

import com.pelrorex.redpacket.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SignInActivity target;

  private View viewSignShareImg;

  private View viewSignInEveryday;

  private View viewSignShareText;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.signRv = Utils.findRequiredViewAsType(source, R.id.sign_in_rv, "field 'signRv'", RecyclerView.class);
    target.invitationRv = Utils.findRequiredViewAsType(source, R.id.invitation_rv, "field 'invitationRv'", RecyclerView.class);
    target.signInDays = Utils.findRequiredViewAsType(source, R.id.sign_in_days, "field 'signInDays'", TextView.class);
    // Looked up once as a plain View because this view is both a field and a click source; the
    // cast follows.
    view = Utils.findRequiredView(source, R.id.sign_in_everyday, "field 'signInEveryday' and method 'onViewClicked'");
    target.signInEveryday = Utils.castView(view, R.id.sign_in_everyday, "field 'signInEveryday'", TextView.class);
    viewSignInEveryday = view;
    view.setOnClickListener(new SignInClickListener(this, target));
    target.invitationMoney = Utils.findRequiredViewAsType(source, R.id.invitation_money, "field 'invitationMoney'", TextView.class);
    target.rules = Utils.findRequiredViewAsType(source, R.id.rules, "field 'rules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_share_img, "method 'onViewClicked'");
    viewSignShareImg = view;
    // This debouncing listener forwards the share-image tap straight to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_share_text, "method 'onViewClicked'");
    viewSignShareText = view;
    view.setOnClickListener(new SignInClickListener3(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signRv = null;
    target.invitationRv = null;
    target.signInDays = null;
    target.signInEveryday = null;
    target.invitationMoney = null;
    target.rules = null;

    // Removing the listeners drops their hold on the binding and the activity once the views are
    // released.
    viewSignInEveryday.setOnClickListener(null);
    viewSignInEveryday = null;
    viewSignShareImg.setOnClickListener(null);
    viewSignShareImg = null;
    viewSignShareText.setOnClickListener(null);
    viewSignShareText = null;
  }
}
