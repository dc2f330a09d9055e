/*
 * Binds LoadingDialog's loadingText to the loading_text view in the given root and clears that
 * field again on unbind.
 */
package com.frame.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.ViewIds;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Throws if loading_text is missing from source or is not a TextView.
    target.loadingText = Utils.findRequiredViewAsType(source, ViewIds.loading_text, "field 'loadingText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loadingText = null;
  }
}
