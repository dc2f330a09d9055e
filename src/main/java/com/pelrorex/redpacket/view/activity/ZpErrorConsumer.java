/*
 * On error, hides the loading dialog so it does not stay on screen. Nothing else is reset.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class ZpErrorConsumer implements Consumer<Throwable> {
    final ZpActivity activity;

    ZpErrorConsumer(ZpActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.dismissLoadingDialog();
    }
}
