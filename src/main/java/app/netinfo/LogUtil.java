/*
 * Writes debug and error messages to Logcat only when UserSettings reports a dev device for the
 * app context; otherwise both methods do nothing.
 */
package app.netinfo;

import android.util.Log;

import app.ad.sdk.manager.AppContext;
import app.usersettings.UserSettings;

public final class LogUtil {

    public static void logDebug(String tag, String content) {

        if (UserSettings.isDevDevice(AppContext.getContext())) {
            Log.d(tag, content);
        }
    }

    public static void logError(String tag, String content) {

        if (UserSettings.isDevDevice(AppContext.getContext())) {
            Log.e(tag, content);
        }
    }

}
