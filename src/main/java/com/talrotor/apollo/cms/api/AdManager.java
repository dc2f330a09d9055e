/*
 * Singleton entry point of the SDK. init runs a fixed chain of steps: it stores the log flag, sets
 * up AppContext, logs a missing READ_PHONE_STATE permission, records the WebView user agent,
 * package name and device parameters, then stores the secret and user id. The three key setters
 * pass app keys to AppInfoUploader. That object's missing-key and missing-token checks then decide
 * whether each fragment getter returns a fragment or null, and whether each jump method starts its
 * activity or does nothing.
 */
package com.talrotor.apollo.cms.api;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ad.sdk.manager.AppContext;
import app.ad.manager.AdManager2;
import app.ad.manager.AppConfig;
import app.ad.manager.core.listener.ResultListener;
import app.netinfo.LogUtil;
import app.usersettings.UserSettings;

import com.talrotor.apollo.cms.model.NewsConfig;
import com.talrotor.apollo.cms.model.SearchEntity;
import com.talrotor.apollo.page.ad.AppInfoUploader;
import com.talrotor.apollo.page.ad.DetailRouter;
import com.talrotor.apollo.page.ad.SearchFetcher;
import com.talrotor.apollo.page.appwall.ui.activity.AppWallListActivity;
import com.talrotor.apollo.page.appwall.ui.fragment.MainAppWallFragment;
import com.talrotor.apollo.page.news.ui.fragment.InformationFragment;
import com.talrotor.apollo.page.search.ui.activity.SearchActivity;
import com.talrotor.apollo.page.search.ui.fragment.SearchFragment;

/**
 * @brief SDK入口类
 */
public class AdManager {

    /**
     * Lazily created single instance, filled only by getInstance.
     */
    private static AdManager mInstance = null;

    private AdManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static AdManager getInstance() {
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    mInstance = new AdManager();
                }
            }
        }
        return mInstance;
    }

    public static final String tag = "AdManager";

    /**
     * 初始化SDK：日志开关、上下文、权限校验、appSecret与用户id；
     * 需动态申请READ_PHONE_STATE权限
     */
    public void init(Context context, boolean isTestEnv, String secret, String uid) {
        // The permission check only logs when READ_PHONE_STATE is denied and init carries on
        // either way, so the host app must request the permission itself. Empty secret or uid
        // values are skipped with a log line.
        setLogSwitch(context, isTestEnv);
        // BaseActivity finishes at once when AppContext.getContext() is null, so SDK screens
        // depend on this context being set.
        AppContext.init(context);
        checkSelfPermission(context);
        setAppSecret(secret);
        setUid(uid);
    }

    /**
     * Each key setter hands the key to a different AppInfoUploader call: app info upload,
     * installed-package upload, or app info fetch.
     */
    public void setUgcAppKey(Context app_context, String appKey) {
        AppInfoUploader.INSTANCE.uploadAppInfo(app_context, appKey);
    }

    public void setAppWallAppKey(Context app_context, String appKey) {
        AppInfoUploader.INSTANCE.uploadInstalledPackages(app_context, appKey);
    }

    public void setSearchAppKey(String appKey) {
        AppInfoUploader.INSTANCE.fetchAppInfo(appKey);
    }

    //设置日志开关
    private void setLogSwitch(Context context, boolean isTestEnv) {
        // The application context is passed so the stored flag is not tied to the caller's
        // Activity.
        UserSettings.setDevDevice(context.getApplicationContext(), isTestEnv);
    }

    //校验权限
    private void checkSelfPermission(Context ctx) {
        //基本权限校验，判断是否开启了READ_PHONE_STATE权限
        int isGranted = ContextCompat.checkSelfPermission(ctx.getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        // PERMISSION_DENIED is -1. A denial is only logged, not reported to the caller.
        if (isGranted == PackageManager.PERMISSION_DENIED) {//—1
            LogUtil.logDebug(tag, "缺少权限：android.permission.READ_PHONE_STATE");
        }
        // A throwaway WebView exists only to read the default user agent string into UserSettings,
        // and it is destroyed right after to free its resources.
        WebView testWebView = new WebView(ctx);
        WebSettings settings = testWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        String appUserAgent = settings.getUserAgentString();
        UserSettings.setUserAgent(appUserAgent);
        testWebView.destroy();

        // The package name is kept in a static config field for later use by other SDK code.
        AppConfig.AppConfigValues.packetName = ctx.getPackageName();
        //设备相关参数
        AdManager2.INSTANCE.initParams(ctx);
    }

    //设置appSecret
    private void setAppSecret(String appSecret) {
        // A null or empty secret only logs and leaves any earlier stored secret untouched.
        if (TextUtils.isEmpty(appSecret)) {
            LogUtil.logDebug(tag, "appSecret is null");
        } else {
            UserSettings.setAppSecret(appSecret);
        }
    }

    //设置用户id
    private void setUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            LogUtil.logDebug(tag, "userId is null");
        } else {
            UserSettings.setUserId(uid);
        }
    }

    /**
     * 获取搜索组件，并加载到父容器；
     * 搜索服务未配置时返回null
     *
     * @return 搜索组件Fragment
     */
    public SearchFragment getSearchFragment() {
        // Returns null when the search key check fails, so callers must null-check before adding
        // the fragment to a container.
        if (AppInfoUploader.INSTANCE.isConfiguredAppKeyMissing()) {
            //服务未配置，不显示搜索
            return null;
        }
        return new SearchFragment();
    }

    /**
     * 获取应用墙组件，并加载到父容器；
     * 应用墙服务未配置时返回null
     * @return 应用墙组件Fragment
     */
    public MainAppWallFragment getAppWallFragment() {
        // Uses isAppKeyMissing, not the isConfiguredAppKeyMissing check that gates search.
        if (AppInfoUploader.INSTANCE.isAppKeyMissing()) {
            //服务未配置，不显示应用墙
            return null;
        }
        return MainAppWallFragment.Companion.newInstance();
    }

    /**
     *  点击搜索热词跳转
     */
    public void clickHotWord() {
        // The detail arrives through the listener; the position argument is ignored. The page is
        // opened with AppContext's context because this method receives none.
        SearchFetcher.INSTANCE.fetchSearchDetail(new ResultListener<SearchEntity.Detail>() {
            @Override
            public void onResult(int position, SearchEntity.Detail detail) {
                DetailRouter.openSearchPage(app.ad.sdk.manager.AppContext.getContext(), detail);
            }
        });
    }

    /**
     * 点击搜索框跳转
     */
    public void onSearchJump(Context ctx) {
        if(!AppInfoUploader.INSTANCE.isConfiguredAppKeyMissing()) {
            Intent intent = new Intent(ctx, SearchActivity.class);
            // NEW_TASK is required when ctx is not an Activity, such as an application context;
            // without it startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * 应用墙跳转
     */
    public void onAppWallJump(Context ctx) {
        // Does nothing, with no log, when the app wall key is missing.
        if(!AppInfoUploader.INSTANCE.isAppKeyMissing()) {
            Intent intent = new Intent(ctx, AppWallListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * 获取社区内容流组件，并加载到父容器；
     * 社区服务需要先开通才能使用，否则返回null；
     * @return 社区内容流
     */
    public InformationFragment getUgcFragment() {
        // The UGC and news getters share the same token check and fragment class; only
        // getNewsFragment passes a style config.
        return !AppInfoUploader.INSTANCE.isTokenMissing() ? InformationFragment.Companion.newInstance() : null;
    }

    /**
     * 获取情报组件，并加载到父容器；
     * 社区服务需要先开通才能使用，否则返回null；
     *
     * @param config 主程序设置的情报样式配置，如主题色、标签颜色等
     * @return 情报组件Fragment
     */
    public InformationFragment getNewsFragment(NewsConfig config) {
        return !AppInfoUploader.INSTANCE.isTokenMissing() ? InformationFragment.Companion.newInstance(config) : null;
    }

}
