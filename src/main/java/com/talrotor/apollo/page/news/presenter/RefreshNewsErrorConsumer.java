/*
 * Error consumer for the refresh_news_data subscription. onError has an empty body, so errors from
 * that stream have no effect.
 */
package com.talrotor.apollo.page.news.presenter;

import io.reactivex.functions.Consumer;

class RefreshNewsErrorConsumer implements Consumer<Throwable> {

    final NewsPresenter presenter;

    RefreshNewsErrorConsumer(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
    }
}
