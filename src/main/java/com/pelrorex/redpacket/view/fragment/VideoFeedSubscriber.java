/*
 * Receives video feed pages from the SDK request and writes them into VideoNewsFragment's items
 * list and adapter. feedType 0 appends a page to the items already shown; any other type clears
 * the list first and reports it as a first load. An empty page shows the empty view, and an error
 * shows the server-error view with the exception message.
 */
package com.pelrorex.redpacket.view.fragment;

import com.frame.base.BaseModel;
import com.pelrorex.redpacket.bean.VideoNwsBean;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;

class VideoFeedSubscriber extends NSubscriber<MediaList> {
    final VideoNewsFragment fragment;
    final int feedType;
    VideoFeedSubscriber(VideoNewsFragment fragment, int feedType) {
        this.fragment = fragment;
        this.feedType = feedType;
    }
    @Override
    public void onError(Throwable throwable) {
        fragment.showServerErrorView("出现错误: " + throwable.getMessage());
    }
    @Override
    public void onNext(MediaList feedList) {
        super.onNext(feedList);
        // An empty page stops here for every type, so a load-more that returns nothing also shows
        // the empty view and leaves items untouched.
        if (feedList.getData().isEmpty()) {
            fragment.showEmptyView();
            if (fragment.mSwipeRefreshLayout != null && fragment.mSwipeRefreshLayout.isRefreshing()) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        // Example: with 10 items shown, a type 0 page of 8 grows the list to 18 and is passed with
        // LOAD_MODE and a count of 8; a type 1 or 2 page of 8 leaves 8 items, passed with FIRST.
        if (feedType == 0) {
            fragment.refreshView();
            for (MediaInfo mediaInfo : feedList.getData()) {
                fragment.items.add(new VideoNwsBean.DataBean(false, mediaInfo));
            }
            fragment.notifyAdapterStatus(fragment.items, BaseModel.LoadMode.LOAD_MODE, feedList.getData().size());
        } else {
            fragment.refreshView();
            fragment.items.clear();
            for (MediaInfo mediaInfo : feedList.getData()) {
                fragment.items.add(new VideoNwsBean.DataBean(false, mediaInfo));
            }
            fragment.notifyAdapterStatus(fragment.items, BaseModel.LoadMode.FIRST, feedList.getData().size());
            // Only this replace path and the empty path stop a running refresh indicator.
            if (fragment.mSwipeRefreshLayout != null && fragment.mSwipeRefreshLayout.isRefreshing()) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
