package com.pelrorex.redpacket.view.activity;

import d.a.d.g_2;

class VideosWebReadCountErrorConsumer implements g_2<Throwable> {
    final VideosWebActivity activity;

    VideosWebReadCountErrorConsumer(VideosWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // An error resets videoTime to 0 instead of keeping a partial count.
        this.activity.videoTime = 0L;
    }
}
