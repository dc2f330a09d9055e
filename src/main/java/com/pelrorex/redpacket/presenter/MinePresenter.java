/*
 * Issues the mine screen's two requests, its module list and the user's info, through the base
 * presenter's request builder for the MineActivity view.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.ModularBean;
import com.pelrorex.redpacket.bean.UserInfoBean;
import com.pelrorex.redpacket.view.activity.MineActivity;

public class MinePresenter extends BasePresenter<MineActivity> {

    public MinePresenter(MineActivity iView) {
        super(iView);
    }

    /**
     * 模块信息
     */
    public void loadModuleDatas() {
        // Uses the same module endpoint as MainPresenter.loadMainModular, but with ModuleType 4
        // and no message text.
        createRequestBuilder()
                .putParam("ModuleType", 4)
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("getModuleDatas")
                .create()
                .post(ApiUrls.GET_MODULAR, ModularBean.class);
    }
    /**
     * 用户信息
     */
    public void loadUserInfo() {
        // Identical to MainPresenter.loadUserInfo, including its tag.
        createRequestBuilder()
                .setRequestTag("getUserInfo")
                .create()
                .post(ApiUrls.GET_USER_INFO, UserInfoBean.class);
    }

}
