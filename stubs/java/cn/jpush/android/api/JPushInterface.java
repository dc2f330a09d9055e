// Stand-in for the JPush push SDK (not served by any registry): only the members this app calls.
// It makes no network connection; the alias is kept in the app's SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Binds the device to a user alias, kept in the SharedPreferences file {@link #PREFS_NAME}
 * under "alias", with the sequence number of the last alias call under "sequence".
 */
public class JPushInterface {
    public static final String PREFS_NAME = "jpush_stub";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit()
                .putString("alias", alias)
                .putInt("sequence", sequence)
                .apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit()
                .remove("alias")
                .putInt("sequence", sequence)
                .apply();
    }
}
