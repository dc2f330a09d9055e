/*
 * Copies each Long from the counting stream into videoTime, which the back listener compares with
 * minVideoSeconds.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class VideosWebReadCountConsumer implements Consumer<Long> {
    final VideosWebActivity activity;

    VideosWebReadCountConsumer(VideosWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        this.activity.videoTime = aLong;
    }
}
