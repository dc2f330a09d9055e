package com.pelrorex.redpacket.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.bean.EventBean;
import com.pelrorex.redpacket.bean.Event.WeChatBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat calls back after a sign-in request: the auth code of a granted SendAuth goes
 * to the waiting screen (LoginActivity, BindingAccountActivity) as a sticky EventBean with code 1;
 * WeixinType 0 is granted, anything else a refusal.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "";
            EventBus.getDefault().postSticky(new EventBean<>(1, new WeChatBean(code, resp.errCode == BaseResp.ErrCode.ERR_OK ? 0 : 1)));
        }
        finish();
    }
}
