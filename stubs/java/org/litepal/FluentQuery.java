// Stand-in for LitePal 2.x (not served by any registry): only the members this app calls.
package org.litepal;

import java.util.List;

/** A pending query made by {@link LitePal#where(String...)}. */
public final class FluentQuery {

    private final String selection;
    private final String[] selectionArgs;

    FluentQuery(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    /** The records of the class that match the where clause, in insertion order. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDatabase.find(modelClass, selection, selectionArgs);
    }
}
