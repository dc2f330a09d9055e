package com.frame.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.a_2;

@SuppressWarnings("all")
public class ChannelHelper {

    public static String getChannel() {
        String channel = readMetaData("channel");
        return channel;
    }

    private static String readMetaData(String key) {
        // "AA000" survives only when the package lookup throws. A missing "channel" entry makes
        // getString return null instead.
        String channel = "AA000";
        try {
            String packageName = a_2.b();
            ApplicationInfo appInfo = Utils.b().getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
