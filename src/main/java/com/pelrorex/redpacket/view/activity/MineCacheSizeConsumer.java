/*
 * Writes a formatted cache size string straight into the activity's modularViceTitle label, with
 * no further checks.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class MineCacheSizeConsumer implements Consumer<String> {
    final MineActivity activity;

    MineCacheSizeConsumer(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(String text) throws Exception {
        this.activity.modularViceTitle.setText(text);
    }
}
