/*
 * Collects SDK settings through chained setters on one lazily created instance, then build()
 * checks them and passes them to the shared components. build() needs the application, access key
 * and access token set beforehand, or it throws a RuntimeException after check() logs the first
 * missing value. On success it starts the base app, UDID, preferences, device client settings,
 * network and reporting in that order, and only then sets hasInit. An empty prid is replaced with
 * "1" during build().
 */
package com.draralio.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Net;
import com.draralio.sdk.report.YLReport;

/**
 * 初始化 配置
 */

public class YLInit {
    public static final  String TAG                  = "YLSDK.YLInit";
    private static       YLInit mInstance;
    /**
     * Only the last line of a successful build() sets this, so it stays false when check() fails
     * and build() throws.
     */
    public static        boolean hasInit = false;

    private YLInit() {
    }

    /**
     * The outer null check skips the lock once an instance exists. The inner check stops a thread
     * that was waiting on the lock from replacing an instance another thread has just created.
     */
    public static YLInit getInstance() {
        if (mInstance == null) {
            synchronized (YLInit.class) {
                if (mInstance == null) {
                    mInstance = new YLInit();
                }
            }
        }
        return mInstance;
    }

    private String      mAccessKey;
    private String      mAccessToken;
    private String      mUid;
    private Application mApplication;
    /**
     * Defaults to 0 if setWebStyle is never called, because check() does not require it.
     */
    private int         mWebStyle;

    /**
     * Returned by getSdkVersion() and appended to the success log in build().
     */
    private String mSDKVersion = "1.0.10";

    /**
     * Every setter returns this so calls can chain, e.g.
     * getInstance().setApplication(app).setAccessKey(k).setAccessToken(t).build().
     */
    public YLInit setAccessKey(String accessKey) {
        mAccessKey = accessKey;
        return this;
    }

    public YLInit setAccessToken(String accessToken) {
        mAccessToken = accessToken;
        return this;
    }

    public YLInit setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public YLInit setUid(String uid) {
        mUid = uid;
        return this;
    }

    public YLInit setWebStyle(int webStyle) {
        mWebStyle = webStyle;
        return this;
    }

    public void build() {
        // check() has already logged which value is missing, and nothing has been initialised yet
        // when this throws.
        if (! check()) {
            throw new RuntimeException("draralio sdk init fail，please set all params !");
        }
        // mApplication is known to be non-null here because check() passed.
        BaseApp.init(mApplication);
        FSUdid.getInstance().init(mApplication);
        Preference.instance().init(mApplication);
        FSDevice.Client.setAccessKey(mAccessKey);
        FSDevice.Client.setAccessTokey(mAccessToken);
        FSDevice.Client.setWebStyle(mWebStyle);
        // Before build(), getPrid() returns whatever was set, possibly null; after build(), an
        // unset or empty prid reads as "1".
        if (TextUtils.isEmpty(mPrid)) {
            mPrid = "1";
        }
        Net.getInstance().init();
        YLReport.instance().init(mApplication);
        FSLogcat.e(TAG, "draralio sdk init success ! " + getSdkVersion());
        // Set last so it is true only once every initialisation call above has returned without
        // throwing.
        hasInit = true;
    }


    public String getSdkVersion() {
        return mSDKVersion;
    }

    private String mPrid;

    public String getPrid() {
        return mPrid;
    }

    public YLInit setPrid(String prid) {
        mPrid = prid;
        return this;
    }

    /**
     * Tests in the order application, access key, access token and returns at the first failure,
     * so only one message is logged. TextUtils.isEmpty treats both null and "" as missing.
     */
    private boolean check() {
        if (mApplication == null) {
            FSLogcat.e(TAG, "draralio sdk must set application context !!!!!!!");
            return false;
        }
        if (TextUtils.isEmpty(mAccessKey)) {
            FSLogcat.e(TAG, "draralio sdk must set accessKey !!!!!!!");
            return false;
        }
        if (TextUtils.isEmpty(mAccessToken)) {
            FSLogcat.e(TAG, "draralio sdk must set accessToken !!!!!!!");
            return false;
        }
        return true;
    }

}
