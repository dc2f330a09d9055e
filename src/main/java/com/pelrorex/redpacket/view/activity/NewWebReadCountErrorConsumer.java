package com.pelrorex.redpacket.view.activity;

import d.a.d.g_2;

class NewWebReadCountErrorConsumer implements g_2<Throwable> {
    final NewWebActivity activity;

    NewWebReadCountErrorConsumer(NewWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // An error resets newsTimes to 0 instead of keeping a partial count.
        this.activity.newsTimes = 0L;
    }
}
