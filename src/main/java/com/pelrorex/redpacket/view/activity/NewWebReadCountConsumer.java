package com.pelrorex.redpacket.view.activity;

import d.a.d.g_2;

class NewWebReadCountConsumer implements g_2<Long> {
    final NewWebActivity activity;

    NewWebReadCountConsumer(NewWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // Each emitted value replaces newsTimes, which the back button compares against
        // minNewsTimes.
        this.activity.newsTimes = aLong;
    }
}
