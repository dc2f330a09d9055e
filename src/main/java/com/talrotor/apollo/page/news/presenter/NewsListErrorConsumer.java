/*
 * Error consumer that holds a NewsListPresenter and passes each Throwable to onError, whose body
 * is empty, so the error has no effect.
 */
package com.talrotor.apollo.page.news.presenter;

import io.reactivex.functions.Consumer;

class NewsListErrorConsumer implements Consumer<Throwable> {

    final NewsListPresenter presenter;

    NewsListErrorConsumer(NewsListPresenter newsListPresenter) {
        presenter = newsListPresenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
    }
}
