package com.talrotor.apollo.page.callback2;

/**
 * Presenter side of the channel tabs.
 */
public interface TabPresenter {
    void loadTabs();

    void fetchRedPacket();

    void unregister();
}
