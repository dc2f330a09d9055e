/*
 * Loads the shake screen's data for ShakeActivity: the red-packet records and the shake task.
 * These are two separate requests that take no parameters and both use a DIALOG load style.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.RedPacketRecordsBean;
import com.pelrorex.redpacket.bean.ShakeTaskBean;
import com.pelrorex.redpacket.view.activity.ShakeActivity;

public class ShakePresenter extends BasePresenter<ShakeActivity> {
    public ShakePresenter(ShakeActivity iView) {
        super(iView);
    }
    /**
     * 加载红包记录数据
     */
    public void loadRedPacketRecords() {
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("getRedPacketDatas")
                .create()
                .post(ApiUrls.GET_RED_PACKET_DATAS, RedPacketRecordsBean.class);
    }
    /**
     * 摇一摇任务
     */
    public void loadShakeTask() {
        // No order is enforced between this request and loadRedPacketRecords; each one posts on
        // its own whenever it is called.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("getShakeTask")
                .create()
                .post(ApiUrls.GET_SHAKE_TASK, ShakeTaskBean.class);
    }
}
