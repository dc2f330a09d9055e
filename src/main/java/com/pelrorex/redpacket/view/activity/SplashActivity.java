/*
 * Startup screen that asks for phone-state and storage permissions, then pings the stored
 * comma-separated domains one at a time until one answers; SplashUrlObserver moves urlIndex
 * forward and calls checkUrl again after each failure. A successful ping triggers the presenter's
 * version request. Its result sets global rules and the domain list, starts an IP lookup and logs
 * in, and a failed version request still logs in. The login result stores uid and token, binds or
 * clears the push alias, and opens LoginActivity when OpenID is empty or MainActivity otherwise.
 * initData clears the daily reading counters in prefs once the stored day is no longer today.
 */
package com.pelrorex.redpacket.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.AccountPrefs;
import com.frame.common.AppHelper;
import com.frame.common.PrefsUtils;
import com.frame.common.SessionStore;
import com.frame.common.ToastUtils;
import com.frame.config.GlobalConfig;
import com.frame.net.ApiService;
import com.frame.net.IpRequest;
import com.frame.net.RetrofitManager;
import com.frame.view.TipDialog;
import com.frame.widget.CircleImageView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.animation.JumpHelper;
import com.pelrorex.redpacket.bean.LoginBean;
import com.pelrorex.redpacket.bean.VersionBean;
import com.pelrorex.redpacket.presenter.SplashPresenter;

public class SplashActivity extends BaseRequestActivity<SplashPresenter, BaseBean> {


    @BindView(R.id.head_view)
    View headView;
    @BindView(R.id.head)
    CircleImageView head;
    private LoginBean loginBean;

    /**
     * Shared with SplashUrlObserver. urlIndex starts at 1 because initUrls pings index 0 itself;
     * initUrls replaces urlCount with the real number of domains.
     */
    String[] domainUrls;
    int urlCount = 1, urlIndex = 1;
    ApiService apiService;


    @Override
    protected void init(Bundle savedInstanceState) {
        if (GlobalConfig.isDebug) {
            ToastUtils.showShortToast("当前为测试环境~");
        }
        checkPermissions();
    }

    @Override
    protected void initData() {
        // On first launch (CHECK_ONE defaults to true) the flag is cleared and today's time is
        // stamped. No counters are touched.
        if(PrefsUtils.getBoolean(mContext, "CHECK_ONE", true)){
            PrefsUtils.putBoolean(mContext, "CHECK_ONE", false);
            PrefsUtils.putLong(mContext, "NOW_TIME", System.currentTimeMillis());
        }else{
            // When the stamped day has passed, every news, video and novel counter is zeroed and
            // the day is restamped. CHECK_ONE goes back to true, so the next launch takes the
            // first branch again and only restamps.
            if(!com.blankj.utilcode.util.TimeUtils.isToday(PrefsUtils.getLong(mContext, "NOW_TIME", 0L))){
                PrefsUtils.putLong(mContext, "NEWS_READ_TIME", 0L);
                PrefsUtils.putInt(mContext, "NEWS_READ_COUNT", 0);

                PrefsUtils.putLong(mContext, "VIDEO_READ_TIME", 0L);
                PrefsUtils.putInt(mContext, "VIDEO_READ_COUNT", 0);

                PrefsUtils.putLong(mContext, "NOVEL_READ_CHAPTER_COUNT", 0L);
                PrefsUtils.putInt(mContext, "NOVEL_READ_REWARD_COUNT", 0);

                PrefsUtils.putBoolean(mContext, "CHECK_ONE", true);
                PrefsUtils.putLong(mContext, "NOW_TIME", System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        resetImmersionBar(headView);
    }

    @SuppressLint("CheckResult")
    private void checkPermissions() {
        // requestEachCombined emits one result for all three permissions together. Domain probing
        // starts only when every one of them is granted; both kinds of denial show the same tip
        // dialog.
        rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        initUrls();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        AppHelper.showTipDialog(this, "请先同意权限,否则程序将无法正常运行");
                    } else {
                        AppHelper.showTipDialog(this, "请先同意权限,否则程序将无法正常运行");
                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }


    @Override
    protected SplashPresenter setPresenter() {
        return new SplashPresenter(this);
    }


    @Override
    protected void reRequest() {
    }


    private void requestIpInfo(String url) {
        // When the version response carries no IP url, a fixed public lookup endpoint is used
        // instead. The answer is handled by SplashIpCallback.
        if (TextUtils.isEmpty(url)) {
            url = "http://pv.sohu.com/cityjson?ie=utf-8";
        }
        new IpRequest().request(url, new SplashIpCallback(this));
    }


    @Override
    public void requestSuccess(BaseBean result, BaseModel.LoadMode loadMode, Object tag, int page) {
        switch (tag.toString()) {
            case "login":
                loginBean = (LoginBean) result;
                checkLoginState();
                break;
            case "getVersion":
                VersionBean versionBean = (VersionBean) result;
                requestIpInfo(versionBean.data.IPUrl);
                GlobalConfig.newsRule = versionBean.data.NewsRule;
                GlobalConfig.videoRule = versionBean.data.VideoRule;
                GlobalConfig.readRule = versionBean.data.ReadRule;
                GlobalConfig.jumpUrl = versionBean.data.JumpUrl;
                // Only the value 1 turns the invite popup on; any other number leaves it off.
                GlobalConfig.isPopInvite = versionBean.data.IsPopInvite == 1 ? true : false;
                mPresenter.login();
                // This is the list that initUrls splits the next time it runs, since initUrls
                // reads SessionStore.getUrls before this response exists.
                SessionStore.setUrls(versionBean.data.DomainUrl);
                break;
        }
    }

    private void checkLoginState() {
        // With no login result there is nothing to route on, so the non-URL error dialog offers
        // only an exit.
        if (loginBean != null) {
            AccountPrefs.setUid(loginBean.data.UserID);
            //绑定别名
            if (!TextUtils.isEmpty(loginBean.data.UserID)) {
                // The same sequence value is passed to setAlias and deleteAlias. An empty UserID
                // removes any alias left from an earlier login.
                JPushInterface.setAlias(this, 20190423, loginBean.data.UserID);
            } else {
                JPushInterface.deleteAlias(this, 20190423);
            }
            // An empty OpenID sends the user to LoginActivity; otherwise the avatar is shown (a
            // gray placeholder when HeadUrl is empty) and the home screen opens.
            if (TextUtils.isEmpty(loginBean.data.OpenID)) {
                JumpHelper.jump(mContext, LoginActivity.class, null, false, false);
                finish();
            } else {
                if (TextUtils.isEmpty(loginBean.data.HeadUrl)) {
                    head.setImageResource(R.mipmap.tx_gray);
                } else {
                    com.bumptech.glide.Glide.with(mContext).load(loginBean.data.HeadUrl).into(head);
                }
                enterHome();
            }
            // finish() does not end this method, so the token is still saved after either
            // navigation.
            SessionStore.setToken(loginBean.data.MemberToken);
        } else {
            showErrorDialog(false);
        }
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        // A failed version request is not fatal: login runs anyway with whatever global rules are
        // already set. Other tags fall back to the base handling.
        if ("getVersion".equals(tag.toString())) {
            mPresenter.login();
        } else {
            super.requestError(throwable, tag);
        }
    }

    @Override
    public void requestFail(BaseBean result, Object tag) {
        if ("getVersion".equals(tag.toString())) {
            mPresenter.login();
        } else {
            super.requestFail(result, tag);
        }
    }

    @SuppressLint("CheckResult")
    private void enterHome() {
        navigateToMain();
    }


    private void navigateToMain() {
        MainActivity.start(mContext);
        finish();
    }

    /**
     * isURL is true only when every domain ping has failed. The dialog cannot be dismissed; its
     * exit button also finishes InstructionsActivity when its static reference is set.
     */
    final void showErrorDialog(boolean isURL) {
        TipDialog dialogUtils = new TipDialog(mContext);
        dialogUtils.setContentText(isURL ? "服务器请求无响应，请退出应用后重试！" : "程序出现异常，请退出应用后重试！");
        dialogUtils.setDismissible(false);
        dialogUtils.setSureText("退出");
        dialogUtils.setSureListener(view -> {
            dialogUtils.dismiss();
            if (InstructionsActivity.mActivity != null) InstructionsActivity.mActivity.finish();
            finish();
        });
        dialogUtils.show();
    }

    /**
     * Probes the configured domains in turn, starting with the first one.
     */
    private void initUrls() {
        // String.split on an empty stored value gives one empty element, so urlCount is at least 1
        // and domainUrls[0] always exists.
        domainUrls = SessionStore.getUrls().split("\\,");
        urlCount = domainUrls.length;
        apiService = RetrofitManager.getInstance().create(ApiService.class);
        // Only the first domain is pinged here. SplashUrlObserver pings the rest in order as each
        // one fails.
        checkUrl(domainUrls[0]);
    }

    @SuppressLint("CheckResult")
    final void checkUrl(String url) {
        // The ping runs on an io thread, and the result is delivered on the main thread so the
        // observer can call the presenter and show dialogs.
        apiService.ping(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SplashUrlObserver(this, url));
    }
}
