/*
 * When a page finishes loading, starts the video countdown driven by GlobalConfig.videoRule. It
 * does this at most once, because timerStarted is never cleared here.
 */
package com.pelrorex.redpacket.view.activity;

import android.text.TextUtils;

import com.frame.config.GlobalConfig;
import com.pelrorex.redpacket.other.BaseWebView;

class VideosWebReadTimerCallback implements BaseWebView.OnPageLoadedListener {
    final VideosWebActivity activity;

    VideosWebReadTimerCallback(VideosWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onPageLoaded() {
        if (!this.activity.isLook && !this.activity.timerStarted) {
            // Set before parsing, so a missing or '|'-less videoRule still stops later page loads
            // from retrying. For example, "10|60" sets minVideoSeconds to 10 and calls
            // startCountdown(60).
            this.activity.timerStarted = true;
            if (!TextUtils.isEmpty(GlobalConfig.videoRule) && GlobalConfig.videoRule.contains("|")) {
                this.activity.minVideoSeconds = Integer.parseInt(GlobalConfig.videoRule.split("\\|")[0]);
                this.activity.requiredSeconds = Integer.parseInt(GlobalConfig.videoRule.split("\\|")[1]);
                this.activity.startCountdown(this.activity.requiredSeconds);
            }
        }
    }
}
