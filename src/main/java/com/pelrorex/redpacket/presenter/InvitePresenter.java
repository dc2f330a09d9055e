/*
 * Serves InviteActivity with three independent requests: the invite details, entering an
 * invitation code and the share content. Each request uses the DIALOG load style and carries its
 * own tag.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.BaseBean;
import com.frame.common.AccountPrefs;
import com.pelrorex.redpacket.bean.InviteContentBean;
import com.pelrorex.redpacket.bean.InviteInfoBean;
import com.pelrorex.redpacket.view.activity.InviteActivity;

public class InvitePresenter extends BasePresenter<InviteActivity> {
    public InvitePresenter(InviteActivity context) {
        super(context);
    }

    /**
     * 描述：获取邀请详情
     */
    public void loadInviteInfo(){
        // No params are put here, and the response class is InviteInfoBean.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("getInviteInfo")
                .create()
                .post(ApiUrls.INVITE_INFO, InviteInfoBean.class);
    }

    /**
     * 描述：输入邀请码
     *
     * @param InviteCode 邀请码
     */
    public void inputInvitationCode(String InviteCode){
        // The code is sent as given, and the user id is read from AccountPrefs.getUid() at call
        // time. Only a BaseBean comes back.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .putParam("InviteCode",InviteCode)
                .setRequestTag("inputInvitationCode")
                .putParam("UserID", AccountPrefs.getUid())
                .create()
                .post(ApiUrls.INPUT_INVITATION_CODE, BaseBean.class);
    }

    /**
     * 描述：获取分享信息
     */
    public void loadInviteContent(){
        // A progress message is shown while the share data is fetched as an InviteContentBean.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("getInviteContent")
                .setMsgType("正在获取分享信息~")
                .create()
                .post(ApiUrls.INVITE_CONTENT, InviteContentBean.class);
    }
}
