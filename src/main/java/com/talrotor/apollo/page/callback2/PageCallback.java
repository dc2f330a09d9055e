/*
 * Page contract with three operations: load, refresh and clear.
 */
package com.talrotor.apollo.page.callback2;

public interface PageCallback {
    void load();

    void refresh();

    void clear();
}
