package com.talrotor.apollo.page.appwall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.talrotor.apollo.page.ad.ReportManager;

/**
 * App在已安装和卸载的状态监听 (registered by MainAppWallFragment).
 * An added package is marked installed in prefs "xw" under pkg + getInstalledFlagKey() (the task
 * dialog reads it), and when it came from an app-wall download (DownLoadServices keeps pkg → task id)
 * its install-finished URLs are reported with the install's start and end times. A removed package
 * is marked not installed.
 */
public class AppInstallReceiver extends BroadcastReceiver {

    public static String getInstalledFlagKey() {
        return "installed";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String pkg = data == null ? null : data.getSchemeSpecificPart();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xw", Context.MODE_PRIVATE);
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            preferences.edit().putBoolean(pkg + getInstalledFlagKey(), false).commit();
            return;
        }
        preferences.edit().putBoolean(pkg + getInstalledFlagKey(), true).commit();
        long taskId = preferences.getLong(pkg, 0);
        if (taskId != 0) {
            String installEnd = preferences.getString(taskId + "install_end", "");
            String installStartTime = preferences.getString(taskId + "install_start_time", "");
            ReportManager.instance.reportDownloadSuccess(installEnd, installStartTime, String.valueOf(System.currentTimeMillis()));
            preferences.edit().remove(pkg).commit();
        }
    }
}
