package com.frame.common;

import android.content.Context;
import android.content.Intent;

public class LoginUtils {

    /**
     * Forgets the signed-in member: its token and uid (the uid reads back as "0", as when never
     * set). With restart, the app is then started again at its launcher screen on a new task,
     * which signs in afresh.
     */
    public static void logout(Context context, boolean restart) {
        SessionStore.setToken("");
        AccountPrefs.setUid("0");
        if (restart) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
    }
}
