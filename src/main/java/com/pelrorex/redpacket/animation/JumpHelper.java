package com.pelrorex.redpacket.animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.view.activity.WebViewActivity;

/**
 * Opens the app's screens and links. A module (ModularBean.DataBean, a push, a dialog) names where
 * it goes by a go type: 1 a screen of the app (the url is the simple name of its activity class in
 * com.pelrorex.redpacket.view.activity), 3 an outside link opened in the browser, any other type a
 * web page shown in the app.
 */
public class JumpHelper {

    public static final int GO_TYPE_SCREEN = 1;
    public static final int GO_TYPE_OUTSIDE_LINK = 3;

    private static final String SCREEN_PACKAGE = "com.pelrorex.redpacket.view.activity.";

    /**
     * Starts the activity {@code cls} with {@code extras}; {@code finish} finishes the calling
     * activity, {@code clearTop} brings an existing instance to the top instead of a new one.
     */
    public static void jump(Context context, Class<?> cls, Bundle extras, boolean finish, boolean clearTop) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(context, intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void start(Context context, Class<?> cls, Bundle extras, boolean finish, boolean clearTop) {
        jump(context, cls, extras, finish, clearTop);
    }

    /**
     * Opens what a module names: its screen, its outside link or its web page.
     */
    public static void jump(Context context, Activity activity, int goType, String title, String url) {
        Context from = activity != null ? activity : context;
        if (from == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (goType == GO_TYPE_SCREEN) {
            Class<?> screen;
            try {
                screen = Class.forName(url.startsWith(SCREEN_PACKAGE) ? url : SCREEN_PACKAGE + url);
            } catch (ClassNotFoundException e) {
                ToastUtils.showShortToast("暂不支持该功能");
                return;
            }
            jump(from, screen, null, false, false);
        } else {
            jumpToUrl(context, activity, title, url, goType != GO_TYPE_OUTSIDE_LINK);
        }
    }

    /**
     * Opens {@code url} in the app's web page when {@code inApp}, else in the browser.
     */
    public static void jumpToUrl(Context context, Activity activity, String title, String url, boolean inApp) {
        Context from = activity != null ? activity : context;
        if (from == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (inApp && activity != null) {
            WebViewActivity.start(activity, title, url, 1);
        } else if (inApp) {
            startActivity(from, new Intent(from, WebViewActivity.class)
                    .putExtra("title", title).putExtra("url", url).putExtra("isShowLoading", 1));
        } else {
            startActivity(from, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void openLink(Context context, Activity activity, String title, String url, boolean inApp) {
        jumpToUrl(context, activity, title, url, inApp);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtils.showShortToast("未找到可以打开的应用");
        }
    }
}
