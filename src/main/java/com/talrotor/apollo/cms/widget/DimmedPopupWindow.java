/*
 * Wraps a PopupWindow that fills the width, wraps its content's height, takes focus, and dims the
 * owning activity's window while it is shown. Showing through showAtLocation lowers the activity
 * window's alpha and dim amount. Dismiss sets both back to 1. Touches on the popup are first
 * passed to the activity's onTouchEvent, and its return value decides whether the popup consumes
 * them.
 */
package com.talrotor.apollo.cms.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class DimmedPopupWindow extends PopupWindow {


    private View contentView;
    private Activity activity;
    private int animationStyle;

    public DimmedPopupWindow(Activity context, View contentView) {
        super(context);
        this.contentView = contentView;
        this.activity = context;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //设置显示动画
        setAnimationStyle(animationStyle);
        //设置背景

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The translucent black drawable is replaced before it is used, so the popup background
        // ends up transparent.
        dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        //设置点击外部可消失
        setOutsideTouchable(true);
        //设置popupWindow内点击模式
        setTouchInterceptor((v, event) -> dispatchTouch(context, v, event));

    }

    private static boolean dispatchTouch(Activity context, View v, MotionEvent event) {
        return context.onTouchEvent(event);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimWindow(activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        restoreWindow(activity);
    }

    private void dimWindow(Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        lp.dimAmount = 0.7f;
        context.getWindow().setAttributes(lp);

    }

    /**
     * Resets alpha and dim amount to exactly 1.0 rather than to whatever the window had before
     * dimming.
     */
    private void restoreWindow(Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.dimAmount = 1.0f;
        context.getWindow().setAttributes(lp);
    }
}
