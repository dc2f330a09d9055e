package com.pelrorex.redpacket.view.activity;

import d.a.d.g_2;

class VideosWebReadCountConsumer implements g_2<Long> {
    final VideosWebActivity activity;

    VideosWebReadCountConsumer(VideosWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // Each emitted value replaces videoTime, which the back button compares against
        // minVideoSeconds.
        this.activity.videoTime = aLong;
    }
}
