/*
 * Starts the news reading countdown once the user scrolls far enough down a loaded page. Scroll
 * start and idle events are ignored.
 */
package com.pelrorex.redpacket.view.activity;

import android.text.TextUtils;

import com.frame.config.GlobalConfig;
import com.pelrorex.redpacket.other.BaseWebView;

class NewWebScrollListener implements BaseWebView.OnScrollChangedListener {
    final NewWebActivity activity;

    NewWebScrollListener(NewWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onScrollStart(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollIdle(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollDown(int l, int t, int oldl, int oldt) {
        // Requires a loaded page (finishOnBack), isLook false, and no countdown started yet.
        if (!this.activity.isLook && this.activity.finishOnBack && !this.activity.countdownFinished) {
            // t is the new vertical scroll offset. Past 1500 the flag is set before parsing, so
            // this runs only once, even when newsRule is empty or lacks '|'. For example, rule
            // "5|30" sets minNewsTimes to 5 and calls startCountdown(30).
            if (t > 1500) {
                this.activity.countdownFinished = true;
                if (!TextUtils.isEmpty(GlobalConfig.newsRule) && GlobalConfig.newsRule.contains("|")) {
                    this.activity.minNewsTimes = Integer.parseInt(GlobalConfig.newsRule.split("\\|")[0]);
                    this.activity.countdownSeconds = Integer.parseInt(GlobalConfig.newsRule.split("\\|")[1]);
                    this.activity.startCountdown(this.activity.countdownSeconds);
                }
            }
        }
    }
}
