/*
 * Shows short or long toasts with the application context, swapping in a fixed placeholder text
 * when the content is null or empty.
 */
package com.frame.common;

import android.text.TextUtils;
import android.widget.Toast;

import com.frame.FrameApplication;

public class ToastUtils {

    private static Toast longToast = null;

    public static void showShortToast(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(FrameApplication.applicationContext, "额，好像什么也没有说~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(FrameApplication.applicationContext, content, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(String content) {
        if (TextUtils.isEmpty(content)) {
            // The placeholder is shown with the short duration even from showLongToast.
            Toast.makeText(FrameApplication.applicationContext, "额，好像什么也没有说~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(FrameApplication.applicationContext, content, Toast.LENGTH_LONG).show();
        }
    }


}
