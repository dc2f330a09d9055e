/*
 * Binds SubmitFeedbackFragment's views. The constructor finds the feedback field and the submit
 * button in the inflated layout and attaches a SubmitClickListener; unbind clears the field,
 * detaches the listener and releases both references.
 */
package com.pelrorex.redpacket.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class SubmitFeedbackFragment_ViewBinding implements Unbinder {
  private SubmitFeedbackFragment target;

  private View submissionView;

  @UiThread
  public SubmitFeedbackFragment_ViewBinding(SubmitFeedbackFragment target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing from the layout, using the given
    // description in the message.
    target.editProposal = Utils.findRequiredViewAsType(source, R.id.edit_proposal, "field 'editProposal'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submission, "method 'onViewClicked'");
    submissionView = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitFeedbackFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editProposal = null;

    submissionView.setOnClickListener(null);
    submissionView = null;
  }
}
