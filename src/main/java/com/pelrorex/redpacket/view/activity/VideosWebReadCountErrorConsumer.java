/*
 * On error, sets videoTime to zero. Leaving the page then returns no result unless minVideoSeconds
 * is zero or below.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class VideosWebReadCountErrorConsumer implements Consumer<Throwable> {
    final VideosWebActivity activity;

    VideosWebReadCountErrorConsumer(VideosWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.videoTime = 0L;
    }
}
