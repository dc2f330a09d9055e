/*
 * Loads one task's details and submits a sub-task for TaskDetailActivity. The two requests are
 * independent and return a TaskDetailBean and an IntergerBean.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.IntergerBean;
import com.pelrorex.redpacket.bean.TaskDetailBean;
import com.pelrorex.redpacket.view.activity.TaskDetailActivity;

public class TaskDetailPresenter extends BasePresenter<TaskDetailActivity> {
    public TaskDetailPresenter(TaskDetailActivity context) {
        super(context);
    }

    /**
     * 描述：加载任务详情
     *
     * @param appID 应用ID
     */
    public void loadTaskDetail(String appID){
        // appID is sent under the key TaskID. This is the only request in these presenters that
        // uses the VIEW load style.
        createRequestBuilder()
                .setRequestTag("getAppDetails")
                .putParam("TaskID",appID)
                .setLoadStyle(BaseModel.LoadStyle.VIEW)
                .create()
                .post(ApiUrls.APP_DETAILS, TaskDetailBean.class);
    }

    /**
     * 描述：提交子任务
     *
     * @param TaskDetailID 任务详情ID
     */
    public void loadSubTask(String TaskDetailID){
        // TaskDetailID is sent as given under the DIALOG style, and the reply is an IntergerBean.
        createRequestBuilder()
                .setRequestTag("getSubTask")
                .putParam("TaskDetailID",TaskDetailID)
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .create()
                .post(ApiUrls.SUB_TASK, IntergerBean.class);
    }
}
