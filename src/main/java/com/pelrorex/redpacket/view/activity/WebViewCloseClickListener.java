/*
 * Finishes WebViewActivity on click at once, without first stepping back through the web view's
 * history.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseClickListener(WebViewActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
