/*
 * Contract for a view that shows, updates and hides a refresh indicator with an integer state.
 */
package com.talrotor.apollo.page.callback2;

public interface LastRefreshView {
    void showRefreshing();

    void setRefreshState(int state);

    void hideRefreshing();
}
