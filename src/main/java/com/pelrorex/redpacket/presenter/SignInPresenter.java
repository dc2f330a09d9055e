/*
 * Drives the sign-in screen for SignInActivity with three requests: fetching sign-in status,
 * fetching the invite content used for sharing, and performing the sign-in itself. None of them
 * adds parameters. Each uses a DIALOG load style with its own message text and names its own
 * response bean and tag.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.InviteContentBean;
import com.pelrorex.redpacket.bean.SignBean;
import com.pelrorex.redpacket.bean.SignInInfoBean;
import com.pelrorex.redpacket.view.activity.SignInActivity;

public class SignInPresenter extends BasePresenter<SignInActivity> {
    public SignInPresenter(SignInActivity iView) {
        super(iView);
    }
    /**
     * 查询签到信息
     */
    public void loadSignInInfo() {
        // The reply is parsed as a SignInInfoBean, which is separate from the SignBean that signIn
        // gets back.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setMsgType("正在获取签到信息~")
                .setRequestTag("getSignInInfo")
                .create()
                .post(ApiUrls.GET_SIGN_IN_INFO, SignInInfoBean.class);
    }
    /**
     * 加载Invite content
     */
    public void loadInviteContent() {
        // Shares the DIALOG style with the other two requests, but its reply is an
        // InviteContentBean.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("getInviteContent")
                .setMsgType("正在获取分享信息~")
                .create()
                .post(ApiUrls.GET_INVITE_CONTENT, InviteContentBean.class);
    }
    /**
     * 签到
     */
    public void signIn() {
        // No parameters are added here; the call posts to SIGN_IN and parses the reply as a
        // SignBean.
        createRequestBuilder()
                .setRequestTag("signIn")
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setMsgType("正在为您签到~")
                .create()
                .post(ApiUrls.SIGN_IN, SignBean.class);

    }
}
