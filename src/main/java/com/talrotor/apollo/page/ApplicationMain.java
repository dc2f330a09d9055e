package com.talrotor.apollo.page;

import com.frame.FrameApplication;
import com.talrotor.apollo.cms.api.AdManager;

public class ApplicationMain extends FrameApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Application.onCreate runs once per process before any activity is created, so AdManager
        // is set up first.
        AdManager.getInstance().init(this,true, "YOUR_APP_ID", "5");
        AdManager.getInstance().setUgcAppKey(this, "YOUR_UGC_APP_KEY");
    }

}
