/*
 * Error consumer for the packet count subscription. onError has an empty body, so errors from that
 * stream have no effect.
 */
package com.talrotor.apollo.page.news.presenter;

import io.reactivex.functions.Consumer;

class PacketCountErrorConsumer implements Consumer<Throwable> {

    final NewsPresenter presenter;

    PacketCountErrorConsumer(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
    }
}
