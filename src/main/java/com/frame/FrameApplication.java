/*
 * Sets up process-wide state when the app starts: keeps the application context in a static field,
 * then initialises the Utils helper library, LitePal and the YLInit SDK with an access key and
 * token.
 */
package com.frame;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.draralio.sdk.YLInit;

import org.litepal.LitePal;

/**
 * 自定义Application
 */
public class FrameApplication extends Application {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        Utils.init(this);
        LitePal.initialize(this);
        YLInit.getInstance().setApplication(this).setAccessKey("YOUR_VIDEO_ACCESS_KEY")
                .setAccessToken("YOUR_VIDEO_ACCESS_TOKEN").build();
    }

}
