/*
 * Starts WeChat authorization from a button and finishes sign-in once the server accepts the
 * returned code. A tap checks that WeChat is installed, registers the app id and sends an auth
 * request. The answer comes back as a sticky event, whose code goes to the presenter. The
 * presenter's success opens home and closes this screen.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.view.View;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.frame.bean.EventBean;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.Event.WeChatBean;
import com.pelrorex.redpacket.presenter.LoginPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in, shown by the splash when the account has no WeChat bound. WeChat answers through
 * WXEntryActivity, which posts the auth code as a sticky EventBean (code 1, a WeChatBean); the code
 * goes to the server, and home opens once it has bound the account.
 */
public class LoginActivity extends BaseSwipeActivity<LoginPresenter, BaseBean> {

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void reRequest() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onRefreshRequest() {
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(EventBean event) {
        // Only code 1 is handled. A WeixinType of 0 passes the code on, and any other value means
        // authorization failed, so only a toast is shown.
        if (event.getCode() == 1) {
            WeChatBean weChatBean = (WeChatBean) event.getData();
            if (weChatBean.WeixinType == 0) {
                mPresenter.weChatLogin(weChatBean.Code, weChatBean.WeixinType);
            } else {
                ToastUtils.showShortToast("微信登录授权失败，请安装微信最新版重试~");
            }
        }
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        MainActivity.start(mContext);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.we_chat_login:
                final IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext,
                        "YOUR_WECHAT_APP_ID", true);
                // Without the WeChat app no request is sent, and the user is told to install it.
                if (!wxapi.isWXAppInstalled()) {
                    ToastUtils.showShortToast("您手机尚未安装微信，请安装后再登录");
                    return;
                }
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for the user's profile as well as sign-in.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxapi.sendReq(req);
                break;
            case R.id.img_finish:
                finish();
                break;
        }
    }
}
