/*
 * Back button for the news page. It steps back through web history while any exists. Once none is
 * left, it closes the activity, first posting the read count as the result when the count
 * qualifies.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Intent;
import android.view.View;

class NewWebBackClickListener implements View.OnClickListener {
    final NewWebActivity activity;

    NewWebBackClickListener(NewWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.webview.canGoBack()) {
            this.activity.webview.goBack();
        } else {
            // Result RESULT_NEWS_TIMES with news_times is set only when newsTimes reaches
            // minNewsTimes, and only on the first visit.
            if (!this.activity.isLook && this.activity.newsTimes >= this.activity.minNewsTimes) {
                Intent intent = new Intent();
                intent.putExtra("news_times", this.activity.newsTimes);
                // The result is set before finish(), so the caller receives RESULT_NEWS_TIMES with
                // the news_times extra.
                this.activity.setResult(NewWebActivity.RESULT_NEWS_TIMES, intent);
            }
            this.activity.finish();
        }
    }
}
