/*
 * Requests one page of a channel's novel list for NovelListActivity, choosing the load style and
 * load mode by page number.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.NovelListBean;
import com.pelrorex.redpacket.view.activity.NovelListActivity;

public class NovelListPresenter extends BasePresenter<NovelListActivity> {

    public NovelListPresenter(NovelListActivity iView) {
        super(iView);
    }
    /**
     * 小说列表
     */
    public void loadNovelList(int PagedIndex, String channel) {
        // Page 1 counts as the first load and gets DIALOG_VIEW with FIRST. Any other page, for
        // example 2, gets no load style and LOAD_MODE, so a PagedIndex of 0 would also be treated
        // as a later page. Each page holds 15 entries.
        createRequestBuilder()
                .setLoadStyle(PagedIndex == 1
                        ? BaseModel.LoadStyle.DIALOG_VIEW : BaseModel.LoadStyle.NONE)
                .setLoadMode(PagedIndex == 1
                        ? BaseModel.LoadMode.FIRST : BaseModel.LoadMode.LOAD_MODE)
                .setRequestTag("getNovelList")
                .putParam("Channel", channel)
                .putParam("PagedIndex", PagedIndex)
                .putParam("PagedSize", 15)
                .create()
                .post(ApiUrls.GET_NOVEL_LIST, NovelListBean.class);
    }
}
