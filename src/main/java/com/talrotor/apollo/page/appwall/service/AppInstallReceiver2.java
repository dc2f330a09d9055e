/*
 * Handles a finished system download. It acts only when the completed download's id matches the
 * task id stored under "ad_taskid" in the "xw" preferences. It then reads the file name, package
 * name and two report URLs saved under keys prefixed by that id, reports each non-empty URL in
 * encoded form through ReportManager, and hands the file in the app's external downloads folder to
 * AppInstallUtils.installApk.
 */
package com.talrotor.apollo.page.appwall.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import app.netinfo.DisplayUtils;
import app.ad.sdk.manager.AppContext;

import com.talrotor.apollo.page.ad.ReportManager;

import java.io.File;

class AppInstallReceiver2 extends BroadcastReceiver {
    final NewsDownLoadServices service;

    AppInstallReceiver2(NewsDownLoadServices service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which cannot match the 0 returned when no task id is stored,
        // so such a broadcast installs nothing.
        long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        SharedPreferences preferences = context.getSharedPreferences("xw", Context.MODE_PRIVATE);

        long downloadId = preferences.getLong("ad_taskid", 0);

        if (completeDownLoadId == downloadId) {
            // Keys are the task id followed by a suffix, e.g. id 42 reads "42app_name"; a missing
            // key reads as an empty string.
            String fileName = preferences.getString(downloadId + "app_name", "");
            String packageName = preferences.getString(downloadId + "package","");
            String downloadUrl = preferences.getString(downloadId + "download", "");
            String installUrl = preferences.getString(downloadId + "install_start", "");
            if (!TextUtils.isEmpty(downloadUrl)) {
                ReportManager.instance.reportUrl(DisplayUtils.encode(downloadUrl));
            }
            if (!TextUtils.isEmpty(installUrl)) {
                ReportManager.instance.reportUrl(DisplayUtils.encode(installUrl));
            }
            // The package name is passed as the third argument, which installApk looks up as a
            // preference key.
            AppInstallUtils.installApk(AppContext.getContext(), new File(AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName), packageName);
        }
    }
}
