/*
 * Submits one feedback entry for SubmitFeedbackFragment to ApiUrls.SUBMIT_FEEDBACK, expecting only
 * a BaseBean.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.view.fragment.SubmitFeedbackFragment;

public class SubmitFeedbackPresenter extends BasePresenter<SubmitFeedbackFragment> {
    public SubmitFeedbackPresenter(SubmitFeedbackFragment context) {
        super(context);
    }

    /**
     * position is sent as FBType, and Mobile is always an empty string. No request tag is set.
     */
    public void submitFeedback(int position,String content){
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .putParam("FBType",position)
                .putParam("FBContent",content)
                .putParam("Mobile","")
                .create()
                .post(ApiUrls.SUBMIT_FEEDBACK, BaseBean.class);
    }
}
