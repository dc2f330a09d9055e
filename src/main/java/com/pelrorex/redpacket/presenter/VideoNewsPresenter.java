/*
 * Claims the video reward for VideoNewsFragment through ApiUrls.COMPLETE_TASK.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.view.fragment.VideoNewsFragment;

public class VideoNewsPresenter extends BasePresenter<VideoNewsFragment> {
    public VideoNewsPresenter(VideoNewsFragment context) {
        super(context);
    }

    //领取视频奖励
    public void claimVideoReward(){
        // Empty TaskDetailID and TaskRecordID are sent with type 14 and the tag getVideoReward. No
        // load style is set here.
        createRequestBuilder()
                .putParam("TaskDetailID", "")
                .putParam("TaskRecordID", "")
                .putParam("type", 14)
                .setRequestTag("getVideoReward")
                .create()
                .post(ApiUrls.COMPLETE_TASK, CompleteTaskBean.class);
    }
}
