/*
 * Two-button confirmation dialog: callers set title, content (plain or HTML), button texts and
 * optional sure/cancel callbacks, then call show. Both buttons route through onViewClicked, which
 * runs the matching callback and then dismisses. show attaches a layout listener that aligns the
 * content once measured, and setDismissible decides whether cancel is offered.
 */
package com.frame.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseDialog;
import com.frame.ViewIds;
import com.frame.common.AppHelper;
import com.frame.LayoutIds;

/**
 * 提示弹框dialog，可以改变title、contentText，可以用Html写成的字符
 */

public class TipDialog extends BaseDialog {

  @BindView(ViewIds.title)
  TextView title;
  @BindView(ViewIds.content)
  TextView content;
  @BindView(ViewIds.cancel)
  TextView cancel;
  @BindView(ViewIds.line_view)
  View line_view;
  @BindView(ViewIds.sure)
  TextView sure;
  private SureListener sureListener;
  private CancelListener cancelListener;

  public interface SureListener {
    void onSure(View view);
  }

  public interface CancelListener {
    void onCancel(View view);
  }

  public void setSureListener(SureListener sureCalk) {
    this.sureListener = sureCalk;
  }

  public void setCancelListener(CancelListener sureCalk) {
    this.cancelListener = sureCalk;
  }

  public TipDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  public void show() {
    // Registered before super.show() so the first layout of the content triggers the alignment
    // check; the listener removes itself afterwards.
    content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    super.show();
  }

  public void setDismissible(boolean canCancel) {
    setCancelable(canCancel);
    setCanceledOnTouchOutside(canCancel);
    // When not cancellable, the cancel button and its divider are hidden, leaving sure as the only
    // way to close the dialog.
    if (!canCancel) {
      cancel.setVisibility(View.GONE);
      line_view.setVisibility(View.GONE);
    } else {
      cancel.setVisibility(View.VISIBLE);
      line_view.setVisibility(View.VISIBLE);
    }
  }

  public void setTitleText(String msg) {
    title.setText(msg);
  }

  public void setContentText(String msg) {
    content.setText(msg);
  }

  public void setContentHtml(String msg) {
    content.setText(AppHelper.parseHtml(msg));
  }

  public void setSureText(String msg) {
    sure.setText(msg);
  }

  public void setCancelText(String msg) {
    cancel.setText(msg);
  }

  @Override
  protected int getLayoutID() {
    return LayoutIds.dialog_tips;
  }

  @OnClick({ViewIds.cancel, ViewIds.sure})
  public void onViewClicked(View view) {
    // Each callback runs before dismiss(), and a missing callback still dismisses; a click from
    // any other id does nothing.
    int id = view.getId();
    if (id == ViewIds.cancel) {
      if (cancelListener != null) {
        cancelListener.onCancel(view);
      }
      dismiss();
    } else if (id == ViewIds.sure) {
      if (sureListener != null) {
        sureListener.onSure(view);
      }
      dismiss();
    }
  }

  /**
   * Must stay this same instance for ContentLayoutListener to remove itself; it is initialized
   * after the BaseDialog constructor returns.
   */
  ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ContentLayoutListener(this);
}
