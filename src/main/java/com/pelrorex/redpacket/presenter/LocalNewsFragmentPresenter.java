/*
 * Pages through the local news of one category for LocalNewsFragment and claims the news reward.
 * It mirrors JournalismPresenter, but it posts a category param to ApiUrls.LOCAL_NEWS_LIST.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.bean.LocalNewsBean;
import com.pelrorex.redpacket.view.fragment.LocalNewsFragment;

public class LocalNewsFragmentPresenter extends BasePresenter<LocalNewsFragment> {
    public LocalNewsFragmentPresenter(LocalNewsFragment context) {
        super(context);
    }

    /**
     * PagedIndex 1 picks DIALOG_VIEW and FIRST, and any other index picks NONE and LOAD_MODE. Each
     * page asks for 15 items, and the tag getNewsDatas is the same one JournalismPresenter uses.
     */
    public void loadNewsList(String category, int PagedIndex){
        createRequestBuilder()
                .setLoadStyle(PagedIndex == 1? BaseModel.LoadStyle.DIALOG_VIEW: BaseModel.LoadStyle.NONE)
                .setLoadMode(PagedIndex == 1? BaseModel.LoadMode.FIRST: BaseModel.LoadMode.LOAD_MODE)
                .putParam("category",category)
                .putParam("PagedIndex",PagedIndex)
                .putParam("PagedSize",15)
                .setRequestTag("getNewsDatas")
                .create()
                .post(ApiUrls.LOCAL_NEWS_LIST, LocalNewsBean.class);
    }

    //领取 新闻 奖励
    public void claimNewsReward() {
        // This is identical to JournalismPresenter.claimNewsReward: empty task ids, type 8 and the
        // tag getNewsReward.
        createRequestBuilder()
                .putParam("TaskDetailID", "")
                .putParam("TaskRecordID", "")
                .putParam("type", 8)
                .setRequestTag("getNewsReward")
                .create()
                .post(ApiUrls.COMPLETE_TASK, CompleteTaskBean.class);
    }
}
