// Stand-in for LitePal 2.x (not served by any registry): only the members this app calls.
package org.litepal.crud;

import org.litepal.LitePalDatabase;

/**
 * Base class of stored entities: the subclass's own fields (String, numbers, booleans) are the
 * columns of its table.
 */
public class LitePalSupport {

    /** Inserts this object as a new record of its class's table; false when the insert fails. */
    public boolean save() {
        return LitePalDatabase.insert(this);
    }
}
