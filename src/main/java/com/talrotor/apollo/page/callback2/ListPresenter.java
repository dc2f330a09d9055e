package com.talrotor.apollo.page.callback2;

/**
 * Presenter side of a paged news list.
 */
public interface ListPresenter {
    void refresh();

    void unregister();

    void applyLoadAction(int action);
}
