/*
 * Connects EditBindingAccountActivity's annotated fields to views in its layout and routes clicks
 * on binding and layout_type to listeners built with this binding and the activity. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type. It keeps
 * the two clickable views so unbind can remove their listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class EditBindingAccountActivity_ViewBinding implements Unbinder {
  private EditBindingAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View bindingClickView;

  /**
   * Kept for unbind, as with bindingClickView.
   */
  private View layoutTypeClickView;

  @UiThread
  public EditBindingAccountActivity_ViewBinding(EditBindingAccountActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because both the field cast and the listener need the same
    // found view.
    View view;
    target.bindingHint = Utils.findRequiredViewAsType(source, R.id.binding_hint, "field 'bindingHint'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    // The description string names both the field and the click method, so a missing view reports
    // both in its error.
    view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onViewClicked'");
    target.binding = Utils.castView(view, R.id.binding, "field 'binding'", TextView.class);
    bindingClickView = view;
    view.setOnClickListener(new BindingAccountClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    layoutTypeClickView = view;
    view.setOnClickListener(new BindingAccountTapClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBindingAccountActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the cleared
    // fields.
    this.target = null;

    target.bindingHint = null;
    target.textUserName = null;
    target.editUserName = null;
    target.textType = null;
    target.textNumber = null;
    target.editNumber = null;
    target.binding = null;
    target.layoutType = null;

    // Detaching the listeners releases the references to the activity that they hold.
    bindingClickView.setOnClickListener(null);
    bindingClickView = null;
    layoutTypeClickView.setOnClickListener(null);
    layoutTypeClickView = null;
  }
}
