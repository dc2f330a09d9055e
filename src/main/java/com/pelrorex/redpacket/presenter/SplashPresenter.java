/*
 * Runs SplashActivity's two independent requests: a login tagged login and a version lookup tagged
 * getVersion.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.LoginBean;
import com.pelrorex.redpacket.bean.VersionBean;
import com.pelrorex.redpacket.view.activity.SplashActivity;

public class SplashPresenter extends BasePresenter<SplashActivity> {
    public SplashPresenter(SplashActivity context) {
        super(context);
    }

    /**
     * 登录
     */
    public void login(){
        // No params or load style are set here, and the response class is LoginBean.
        createRequestBuilder()
                .setRequestTag("login")
                .create()
                .post(ApiUrls.LOGIN, LoginBean.class);
    }

    /**
     * 获取版本信息
     */
    public void getVersion(){
        // VersionType is always sent as 0, and the response is expected as a VersionBean.
        createRequestBuilder()
                .setRequestTag("getVersion")
                .putParam("VersionType",0)
                .create()
                .post(ApiUrls.GET_VERSION,VersionBean.class);
    }
}
