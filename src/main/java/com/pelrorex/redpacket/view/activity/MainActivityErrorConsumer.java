/*
 * Handles a failed Rx stream for MainActivity by opening the stored message through
 * JumpHelper.openLink, whatever the error was.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.animation.JumpHelper;

import io.reactivex.functions.Consumer;

class MainActivityErrorConsumer implements Consumer<Throwable> {
    final MainActivity activity;

    final String message;

    MainActivityErrorConsumer(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The throwable is never inspected, so every error leads to this same call with an empty
        // string and false.
        JumpHelper.openLink(null, activity, "", message, false);

    }

}
