package com.pelrorex.redpacket.view.activity;

import com.frame.common.AccountPrefs;
import com.frame.common.GsonUtils;
import com.pelrorex.redpacket.bean.IpBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the address that the IP lookup answers (a script line such as
 * {@code var returnCitySN = {"cip": "1.2.3.4", ...};}) as the member's ip, which every request sends.
 * A failed lookup leaves the stored ip as it was.
 */
class SplashIpCallback implements Callback {
    final SplashActivity activity;

    SplashIpCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        int start = body.indexOf('{');
        int end = body.lastIndexOf('}');
        if (start < 0 || end < start) {
            return;
        }
        IpBean ipBean = GsonUtils.fromJson(body.substring(start, end + 1), IpBean.class);
        if (ipBean != null && ipBean.cip != null) {
            AccountPrefs.setMemberIp(ipBean.cip);
        }
    }
}
