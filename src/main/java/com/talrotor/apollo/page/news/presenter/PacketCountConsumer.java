/*
 * Handles update_packet_count events. A true value fetches the red packet count again through
 * NewsPresenter, and false is ignored.
 */
package com.talrotor.apollo.page.news.presenter;

import io.reactivex.functions.Consumer;

class PacketCountConsumer implements Consumer<Boolean> {

    final NewsPresenter presenter;

    PacketCountConsumer(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void accept(Boolean o) throws Exception {
        onPacketCountUpdate(o);
    }

    public void onPacketCountUpdate(Boolean isUpdated) {
        if (isUpdated) {
            presenter.fetchRedPacket();
        }
    }
}
