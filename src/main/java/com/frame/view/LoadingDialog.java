/*
 * Loading indicator built on BaseDialog with the dialog_loading layout and the given dialog and
 * animation styles; its message TextView is filled in by LoadingDialog_ViewBinding.
 */
package com.frame.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.base.BaseDialog;
import com.frame.LayoutIds;
import com.frame.StyleIds;
import com.frame.ViewIds;

public class LoadingDialog extends BaseDialog {

  @BindView(ViewIds.loading_text)
  TextView loadingText;

  public LoadingDialog(@NonNull Context context) {
    super(context, StyleIds.DialogStyle, StyleIds.PopWindowAnimStyle);
  }

  @Override
  protected void initView(Context context) {

  }

  @Override
  public void show() {
    super.show();
  }

  @Override
  protected int getLayoutID() {
    return LayoutIds.dialog_loading;
  }

  /**
   * Needs loadingText bound first; the field is null before binding and again after unbind.
   */
  public void setLoadingText(String msg) {
    loadingText.setText(msg);
  }

  public void setDismissible(boolean isCancle) {
    setCancelable(isCancle);//在返回键按下时消失
    setCanceledOnTouchOutside(isCancle);//在外部点击时消失
  }
}
