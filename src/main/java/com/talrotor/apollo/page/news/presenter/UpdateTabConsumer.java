/*
 * Handles update_tab_info events. A true value reloads the channel list through
 * NewsPresenter.loadTabs, which rebuilds the tabs, and false is ignored.
 */
package com.talrotor.apollo.page.news.presenter;

import io.reactivex.functions.Consumer;

class UpdateTabConsumer implements Consumer<Boolean> {

    final NewsPresenter presenter;

    UpdateTabConsumer(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void accept(Boolean o) throws Exception {
        onTabUpdate(o);
    }

    public void onTabUpdate(Boolean isUpdated) {
        if (isUpdated) {
            presenter.loadTabs();
        }
    }
}
