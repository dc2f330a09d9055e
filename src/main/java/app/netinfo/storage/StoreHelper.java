package app.netinfo.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.ad.sdk.manager.AppContext;

/**
 * Remembers a set of string items (such as the ids of items already opened) in the
 * "store_helper" preferences.
 */
public final class StoreHelper {

    private static final String PREFS = "store_helper";
    private static final String KEY_ITEMS = "items";

    private StoreHelper() {
    }

    /**
     * Adds the item to the stored set. A null or empty item is not stored.
     */
    public static synchronized void save(Context context, String item) {
        if (item == null || item.isEmpty()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> items = new HashSet<>(prefs.getStringSet(KEY_ITEMS, new HashSet<String>()));
        items.add(item);
        prefs.edit().putStringSet(KEY_ITEMS, items).apply();
    }

    public static synchronized boolean contains(String item) {
        if (item == null || item.isEmpty()) {
            return false;
        }
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getStringSet(KEY_ITEMS, new HashSet<String>()).contains(item);
    }
}
