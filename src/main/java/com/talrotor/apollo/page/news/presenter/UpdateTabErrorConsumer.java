/*
 * Error consumer for the update_tab_info subscription. onError has an empty body, so errors from
 * that stream have no effect.
 */
package com.talrotor.apollo.page.news.presenter;

import io.reactivex.functions.Consumer;

class UpdateTabErrorConsumer implements Consumer<Throwable> {

    final NewsPresenter presenter;

    UpdateTabErrorConsumer(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
    }
}
