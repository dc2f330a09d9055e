/*
 * Pages through the app task list for TaskBonusActivity, 15 entries per request, as a
 * TaskBonusBean.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.TaskBonusBean;
import com.pelrorex.redpacket.view.activity.TaskBonusActivity;

public class TaskBonusPresenter extends BasePresenter<TaskBonusActivity> {
    public TaskBonusPresenter(TaskBonusActivity activity) {
        super(activity);
    }

    /**
     * Page 1 uses DIALOG_VIEW with FIRST, and later pages use NONE with LOAD_MODE. The message
     * 获取应用列表中... is set for every page.
     */
    public void loadAppList(int page){
        createRequestBuilder()
                .setRequestTag("getAppList")
                .setLoadStyle(page == 1?BaseModel.LoadStyle.DIALOG_VIEW:BaseModel.LoadStyle.NONE)
                .setLoadMode(page == 1? BaseModel.LoadMode.FIRST:BaseModel.LoadMode.LOAD_MODE)
                .putParam("PagedIndex",page)
                .putParam("PagedSize",15)
                .setMsgType("获取应用列表中...")
                .create()
                .post(ApiUrls.APP_LIST,TaskBonusBean.class);
    }
}
