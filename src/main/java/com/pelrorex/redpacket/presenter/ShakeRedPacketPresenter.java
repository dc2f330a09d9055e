/*
 * Claims the shake reward for ShakeRedPacketActivity by posting the task detail id and task record
 * id to the task-completion endpoint.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.view.activity.ShakeRedPacketActivity;

public class ShakeRedPacketPresenter extends BasePresenter<ShakeRedPacketActivity> {
    public ShakeRedPacketPresenter(ShakeRedPacketActivity iView) {
        super(iView);
    }
    /**
     * 获取领取奖励
     */
    public void receiveShakeReward(String TaskDetailID, String TaskRecordID) {
        // Both ids are sent as given with no check, and type is fixed at 2 on every call. The
        // reply is parsed as a CompleteTaskBean.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .putParam("TaskDetailID", TaskDetailID)
                .putParam("TaskRecordID", TaskRecordID)
                .putParam("type", 2)
                .setRequestTag("getShakeReward")
                .create()
                .post(ApiUrls.COMPLETE_TASK, CompleteTaskBean.class);
    }
}
