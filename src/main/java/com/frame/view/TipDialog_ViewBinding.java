/*
 * Binds TipDialog's five views from the given root and attaches debounced click listeners to
 * cancel and sure, both leading to onViewClicked. References to the two clickable views are kept
 * so unbind can detach their listeners after clearing the dialog's fields; a binding can be
 * unbound only once.
 */
package com.frame.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.ViewIds;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View cancelView;
  private View sureView;

  @UiThread
  public TipDialog_ViewBinding(TipDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing; castView and findRequiredViewAsType also throw when
    // the view is not a TextView.
    View view;
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, ViewIds.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new TipCancelClickListener(this, target));
    // line_view is kept as a plain View, so any view type is accepted for it.
    target.line_view = Utils.findRequiredView(source, ViewIds.line_view, "field 'line_view'");
    view = Utils.findRequiredView(source, ViewIds.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, ViewIds.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new TipSureClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    TipDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.content = null;
    target.cancel = null;
    target.line_view = null;
    target.sure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
