/*
 * Sets up the application at process start: after the FrameApplication setup, it configures the
 * AdManager singleton and then writes the static news slot in AppConfig.
 */
package com.talrotor.apollo.page;

import app.ad.manager.AppConfig;
import com.frame.FrameApplication;
import com.talrotor.apollo.cms.api.AdManager;

public class ApplicationMain extends FrameApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialization runs before the three key setters, and each call goes to the same
        // AdManager.getInstance() object.
        AdManager.getInstance().init(this,true, "YOUR_APP_ID", "5");
        AdManager.getInstance().setUgcAppKey(this, "YOUR_UGC_APP_KEY");
        AdManager.getInstance().setSearchAppKey("YOUR_SEARCH_APP_KEY");
        AdManager.getInstance().setAppWallAppKey(this, "YOUR_APPWALL_APP_KEY");
        // the ad slot of the date coins' popup
        AppConfig.newsChannel = "YOUR_NEWS_SLOT_ID";
    }

}
