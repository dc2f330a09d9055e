/*
 * Wires the three text views of TakePhotoDialog and routes their clicks to its onViewClicked. The
 * constructor looks up each view in the given root, stores it on the dialog and keeps a private
 * reference so that unbind can later detach the click listener. unbind then releases both the
 * dialog fields and these references, and may succeed only once per binding.
 */
package com.frame.util.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.ViewIds;

/**
 * 选择拍照弹出框的视图绑定
 */
public class TakePhotoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared, so a second unbind
   * throws.
   */
  private TakePhotoDialog target;

  private View takePhotoView;
  private View pickPhotoView;
  private View cancelView;

  @UiThread
  public TakePhotoDialog_ViewBinding(final TakePhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; castView throws if the found view
    // is not a TextView.
    view = Utils.findRequiredView(source, ViewIds.tv_take_photo, "field 'tvTakePhoto' and method 'onViewClicked'");
    target.tvTakePhoto = Utils.castView(view, ViewIds.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    takePhotoView = view;
    view.setOnClickListener(new TakePhotoClickListener(this, target));
    view = Utils.findRequiredView(source, ViewIds.tv_pick_photo, "field 'tvPickPhoto' and method 'onViewClicked'");
    target.tvPickPhoto = Utils.castView(view, ViewIds.tv_pick_photo, "field 'tvPickPhoto'", TextView.class);
    pickPhotoView = view;
    view.setOnClickListener(new PickPhotoClickListener(this, target));
    view = Utils.findRequiredView(source, ViewIds.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, ViewIds.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new CancelPhotoClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    TakePhotoDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTakePhoto = null;
    target.tvPickPhoto = null;
    target.tvCancle = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    pickPhotoView.setOnClickListener(null);
    pickPhotoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
