/*
 * Stores each value from a Long stream into the activity's newsTimes, which the back listener
 * compares with minNewsTimes.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class NewWebReadCountConsumer implements Consumer<Long> {
    final NewWebActivity activity;

    NewWebReadCountConsumer(NewWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        this.activity.newsTimes = aLong;
    }
}
