// Stand-in for LitePal 2.x (not served by any registry): only the members this app calls.
package org.litepal;

import android.content.Context;

import java.util.Collection;
import java.util.List;

/**
 * Static entry point: records of entity classes kept in the app's SQLite database, one table per
 * class (see {@link LitePalDatabase}). {@link #initialize(Context)} must run first, from the
 * Application's onCreate.
 */
public final class LitePal {

    private LitePal() {
    }

    /** Opens the store on the application's database file; call once before any other member. */
    public static void initialize(Context context) {
        LitePalDatabase.init(context);
    }

    /** Every stored record of the class, in insertion order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDatabase.find(modelClass, null, null);
    }

    /**
     * Deletes the class's records that match the conditions, all of them when none are given.
     * conditions[0] is an SQL where clause with '?' placeholders, the rest are its values (bound,
     * never pasted into the SQL). Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDatabase.delete(modelClass, clause(conditions), args(conditions));
    }

    /** Inserts every object of the collection as a new record, in one transaction. */
    public static boolean saveAll(Collection<?> collection) {
        return LitePalDatabase.insertAll(collection);
    }

    /** Starts a query: conditions[0] is the where clause with '?' placeholders, the rest its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(clause(conditions), args(conditions));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
