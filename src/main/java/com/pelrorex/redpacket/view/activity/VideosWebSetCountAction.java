/*
 * Action that writes its constructor count into videoTime when run, widening the int. It mirrors
 * NewWebSetCountAction for the video page.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Action;

class VideosWebSetCountAction implements Action {
    final VideosWebActivity activity;
    final int count;

    VideosWebSetCountAction(VideosWebActivity videosWebActivity, int count) {
        this.activity = videosWebActivity;
        this.count = count;
    }

    @Override
    public void run() throws Exception {
        this.activity.videoTime = this.count;
    }
}
