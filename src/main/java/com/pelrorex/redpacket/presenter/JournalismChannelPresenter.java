/*
 * Fetches the news channel list for JournalismActivity from ApiUrls.JOURNALISM_CHANNELS as a
 * JournalismChannelBean.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.JournalismChannelBean;
import com.pelrorex.redpacket.view.activity.JournalismActivity;

public class JournalismChannelPresenter extends BasePresenter<JournalismActivity> {
    public JournalismChannelPresenter(JournalismActivity context) {
        super(context);
    }

    /**
     * 描述：获取自媒体新闻频道列表
     */
    public void loadChannels(){
        // No tag, params or load style are set, so the builder is used exactly as created.
        createRequestBuilder()
                .create()
                .post(ApiUrls.JOURNALISM_CHANNELS, JournalismChannelBean.class);
    }
}
