/*
 * Sends an invitation code together with the current user id from AccountPrefs to
 * ApiUrls.INPUT_INVITATION_CODE for InviteCodeActivity.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.BaseBean;
import com.frame.common.AccountPrefs;
import com.pelrorex.redpacket.view.activity.InviteCodeActivity;

public class InviteCodePresenter extends BasePresenter<InviteCodeActivity> {
    public InviteCodePresenter(InviteCodeActivity context) {
        super(context);
    }

    /**
     * 描述：输入邀请码
     *
     * @param InviteCode 邀请码
     */
    public void inputInvitationCode(String InviteCode){
        // No request tag is set here. InvitePresenter.inputInvitationCode posts the same
        // parameters under the tag inputInvitationCode.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .putParam("InviteCode",InviteCode)
                .putParam("UserID", AccountPrefs.getUid())
                .create()
                .post(ApiUrls.INPUT_INVITATION_CODE, BaseBean.class);
    }
}
