/*
 * Builds the video news tabs from a loaded channel list. For each channel it adds the name and a
 * VideoNewsFragment for its id in the same order, so titles and pages stay index-aligned. It then
 * sets up the pager and hides the loading dialog.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.view.fragment.VideoNewsFragment;
import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.net.NSubscriber;

class VideoNewsChannelSubscriber extends NSubscriber<ChannelList> {
    final VideoNewsActivity activity;

    VideoNewsChannelSubscriber(VideoNewsActivity videoNewsActivity) {
        super();
        this.activity = videoNewsActivity;
    }

    @Override
    public void onError(Throwable throwable) {
        // An error only hides the loading dialog. No tabs or fragments are added.
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onNext(ChannelList o) {
        super.onNext(o);
        for (Channel mChannel : o.getData()) {
            this.activity.channelTitles.add(mChannel.getName());
            this.activity.mFragments.add(VideoNewsFragment.newInstance(mChannel.getId()));
        }
        this.activity.setupViewPager();
        this.activity.dismissLoadingDialog();
    }
}
