package com.pelrorex.redpacket.view.activity;

import d.a.d.g_2;

class MineCacheSizeConsumer implements g_2<String> {
    final MineActivity activity;

    MineCacheSizeConsumer(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(String text) throws Exception {
        // Shows the formatted cache size on the subtitle view.
        this.activity.modularViceTitle.setText(text);
    }
}
