/*
 * Static helpers that colour the status bar and switch it to dark icons. setStatusBarColor clears
 * translucency and sets a colour on Lollipop and later, and also requests a light status bar
 * layout above Marshmallow. setLightStatusBar uses the standard light status bar flag with a white
 * bar on Marshmallow and later for non-Xiaomi devices. Otherwise it takes the MIUI route, which
 * uses the standard flags on MIUI V9 and a vendor window flag set by reflection elsewhere.
 */
package com.talrotor.apollo.cms.widget;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.netinfo.DisplayUtils;
import com.talrotor.apollo.page.AppColors;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // Strictly greater than M, so API 23 itself keeps its current system UI flags here.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Replaces all system UI visibility flags with fullscreen layout plus light status
                // bar, so content draws under the bar and its icons turn dark.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isXiaomiDevice()) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(AppColors.white));
        } else {
            // Also reached by other makers' devices below Marshmallow. There, if the MIUI class is
            // absent, the exception is caught and nothing changes.
            setMiuiDarkMode(activity.getWindow(), true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }
        }
    }

    private static void setMiuiDarkMode(Window window, boolean darkMode) {
        String miuiUiVersion = DisplayUtils.getSystemProperty("ro.miui.ui.version.name");
        if (TextUtils.equals(miuiUiVersion, "V9")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (window != null) {
                Class<? extends Window> clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The field is static, so the object passed to getInt is ignored.
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (darkMode) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    private static boolean isXiaomiDevice() {
        // Matches the manufacturer case-insensitively, or any model name containing Redmi
        // case-sensitively.
        return "Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER) || android.os.Build.MODEL.contains("Redmi");
    }
}
