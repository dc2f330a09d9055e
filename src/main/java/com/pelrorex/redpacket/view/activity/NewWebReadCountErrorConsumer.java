/*
 * On a stream error, resets newsTimes to zero. The back listener then skips the result unless
 * minNewsTimes is zero or less.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class NewWebReadCountErrorConsumer implements Consumer<Throwable> {
    final NewWebActivity activity;

    NewWebReadCountErrorConsumer(NewWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.newsTimes = 0L;
    }
}
