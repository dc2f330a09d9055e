/*
 * Back button for the video page. It goes back in web history while possible; otherwise it
 * finishes the activity. Before finishing, it returns videoTime under the video_times extra with
 * result code 2439, but only when isLook is false and videoTime reaches minVideoSeconds.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Intent;
import android.view.View;

class VideosWebBackClickListener implements View.OnClickListener {
    final VideosWebActivity activity;

    VideosWebBackClickListener(VideosWebActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.webview.canGoBack()) {
            this.activity.webview.goBack();
        } else {
            if (!this.activity.isLook && this.activity.videoTime >= this.activity.minVideoSeconds) {
                Intent intent = new Intent();
                intent.putExtra("video_times", this.activity.videoTime);
                this.activity.setResult(2439, intent);
            }
            this.activity.finish();
        }
    }
}
