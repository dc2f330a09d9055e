/*
 * Fetches the list of novel channels for NovelChannelActivity with one request that takes no
 * parameters.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.NovelChannelBean;
import com.pelrorex.redpacket.view.activity.NovelChannelActivity;

public class NovelChannelPresenter extends BasePresenter<NovelChannelActivity> {
    public NovelChannelPresenter(NovelChannelActivity iView) {
        super(iView);
    }
    /**
     * 小说频道
     */
    public void loadNovelChannels() {
        // Uses DIALOG_VIEW rather than DIALOG, the same style NovelListPresenter picks when it
        // loads page 1.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG_VIEW)
                .setRequestTag("getNovelChannelList")
                .create()
                .post(ApiUrls.GET_NOVEL_CHANNEL_LIST, NovelChannelBean.class);
    }

}
