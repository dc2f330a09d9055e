/*
 * On an error, sets the cache size label to "0.00K" instead of showing a message, so the row still
 * displays a value.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class MineCacheResetConsumer implements Consumer<Throwable> {
    final MineActivity activity;

    MineCacheResetConsumer(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.modularViceTitle.setText("0.00K");
    }
}
