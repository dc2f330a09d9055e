/*
 * Reads the distribution channel from the application metadata in the app's manifest. The "AA000"
 * fallback is returned only when the package lookup throws NameNotFoundException.
 */
package com.frame.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;

@SuppressWarnings("all")
public class ChannelHelper {

    public static String getChannel() {
        String channel = readMetaData("channel");
        return channel;
    }

    private static String readMetaData(String key) {
        String channel = "AA000";
        try {
            String packageName = AppUtils.getAppPackageName();
            ApplicationInfo appInfo = Utils.getApp().getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);
            // If the key is absent from the metadata, Bundle.getString returns null and that null
            // is returned.
            channel = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
