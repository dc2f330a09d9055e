/*
 * Pages through the news of one channel for JournalismFragment and claims the news reward. Each of
 * the two requests carries its own tag.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.bean.JournalismListBean;
import com.pelrorex.redpacket.view.fragment.JournalismFragment;

public class JournalismPresenter extends BasePresenter<JournalismFragment> {
    public JournalismPresenter(JournalismFragment context) {
        super(context);
    }

    /**
     * Channel is sent as given. PagedIndex 1 uses DIALOG_VIEW and FIRST, while any later index,
     * e.g. 2, uses NONE and LOAD_MODE, with 15 items per page.
     */
    public void loadNewsList(String Channel, int PagedIndex){
        createRequestBuilder()
                .setLoadStyle(PagedIndex == 1? BaseModel.LoadStyle.DIALOG_VIEW: BaseModel.LoadStyle.NONE)
                .setLoadMode(PagedIndex == 1? BaseModel.LoadMode.FIRST: BaseModel.LoadMode.LOAD_MODE)
                .putParam("Channel",Channel)
                .putParam("PagedIndex",PagedIndex)
                .putParam("PagedSize",15)
                .setRequestTag("getNewsDatas")
                .create()
                .post(ApiUrls.JOURNALISM_NEWS, JournalismListBean.class);
    }

    //领取 新闻 奖励
    public void claimNewsReward() {
        // Empty TaskDetailID and TaskRecordID are posted with type 8 to ApiUrls.COMPLETE_TASK.
        // LocalNewsFragmentPresenter.claimNewsReward sends the identical request, including the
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
