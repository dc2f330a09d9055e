/*
 * Function that answers any Throwable with 0L. This is the same zero that the error consumer
 * writes to videoTime.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Function;

class VideosWebErrorToZeroFunction implements Function<Throwable, Long> {
    final VideosWebActivity activity;

    VideosWebErrorToZeroFunction(VideosWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public Long apply(Throwable throwable) throws Exception {
        return 0L;
    }
}
