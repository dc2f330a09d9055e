/*
 * Loads feedback entries for FeedbackListActivity, one page of 15 at a time, as a
 * FeedbackListBean.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.FeedbackListBean;
import com.pelrorex.redpacket.view.activity.FeedbackListActivity;

public class FeedbackListPresenter extends BasePresenter<FeedbackListActivity> {
    public FeedbackListPresenter(FeedbackListActivity context) {
        super(context);
    }

    /**
     * 获取反馈信息列表
     * @param page 页码
     */
    public void loadFeedbackList(int page){
        // Page 1 gets DIALOG_VIEW and FIRST, and later pages get NONE and LOAD_MODE. The message
        // text is set for every page, though only the first asks for a visible load style.
        createRequestBuilder()
                .setMsgType("正在获取反馈内容~")
                .setRequestTag("getFeedbackList")
                .putParam("PagedIndex",page)
                .putParam("PagedSize",15)
                .setLoadStyle(page==1? BaseModel.LoadStyle.DIALOG_VIEW: BaseModel.LoadStyle.NONE)
                .setLoadMode(page==1? BaseModel.LoadMode.FIRST: BaseModel.LoadMode.LOAD_MODE)
                .create()
                .post(ApiUrls.FEEDBACK_LIST, FeedbackListBean.class);
    }
}
