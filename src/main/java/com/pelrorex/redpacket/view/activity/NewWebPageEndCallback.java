/*
 * Marks the page as loaded by setting finishOnBack, which NewWebScrollListener requires before it
 * will start the reading countdown.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.other.BaseWebView;

class NewWebPageEndCallback implements BaseWebView.OnPageLoadedListener {
    final NewWebActivity activity;

    NewWebPageEndCallback(NewWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onPageLoaded() {
        this.activity.finishOnBack = true;
    }
}
