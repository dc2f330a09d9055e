/*
 * Handles the result of a permission request. Only when the permission was granted does it open
 * the stored url from MainActivity through JumpHelper; a denial does nothing.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.animation.JumpHelper;

import io.reactivex.functions.Consumer;

class PermissionResultConsumer implements Consumer<Boolean> {

    final MainActivity activity;
    final String url;

    PermissionResultConsumer(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            JumpHelper.jumpToUrl(null, activity, "", url, false);
        }
    }
}
