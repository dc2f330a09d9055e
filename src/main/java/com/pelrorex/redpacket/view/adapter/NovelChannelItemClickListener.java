/*
 * Opens the novel list for one channel when its item is tapped, passing the adapter's context and
 * the Channel value captured from the bean at bind time.
 */
package com.pelrorex.redpacket.view.adapter;

import android.view.View;

import com.pelrorex.redpacket.bean.NovelChannelBean;
import com.pelrorex.redpacket.view.activity.NovelListActivity;

class NovelChannelItemClickListener implements View.OnClickListener {
    final NovelChannelAdapter adapter;
    final NovelChannelBean.DataBean channelBean;

    NovelChannelItemClickListener(NovelChannelAdapter novelChannelAdapter, NovelChannelBean.DataBean dataBean) {
        this.adapter = novelChannelAdapter;
        this.channelBean = dataBean;
    }

    @Override
    public void onClick(View view) {
        NovelListActivity.start(adapter.mContext, channelBean.Channel);
    }
}
