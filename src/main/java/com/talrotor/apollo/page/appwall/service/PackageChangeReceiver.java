/*
 * Listens for installed packages while its service holds it. Only an added package equal to the
 * one stored under the current "ad_taskid" counts, and its stored install-finished list is
 * reported once and then removed.
 */
package com.talrotor.apollo.page.appwall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import app.netinfo.DisplayUtils;

import com.talrotor.apollo.page.ad.ReportManager;

/**
 * Package changes seen while NewsDownLoadServices runs: when the package of its last download
 * ("ad_taskid" in prefs "xw") is added, the install-finished URLs it stored (a JSON list) are
 * reported.
 */
class PackageChangeReceiver extends BroadcastReceiver {
    final NewsDownLoadServices service;

    PackageChangeReceiver(NewsDownLoadServices service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        String pkg = data == null ? null : data.getSchemeSpecificPart();
        SharedPreferences preferences = context.getSharedPreferences("xw", Context.MODE_PRIVATE);
        // When no task is stored, taskId is 0, the lookup reads "0package", and a package that
        // does not match returns early.
        long taskId = preferences.getLong("ad_taskid", 0);
        if (TextUtils.isEmpty(pkg) || !TextUtils.equals(pkg, preferences.getString(taskId + "package", ""))) {
            return;
        }
        String installEnd = preferences.getString(taskId + "install_end", "");
        if (!TextUtils.isEmpty(installEnd)) {
            // The install_end value is decoded as a JSON list, and reportBatch posts any entries
            // marked as forms and GETs the rest.
            ReportManager.instance.reportBatch(DisplayUtils.fromJsonToList(installEnd));
            // Removing the list stops a reinstall of the same package from reporting again, while
            // the task's package key stays in place.
            preferences.edit().remove(taskId + "install_end").commit();
        }
    }
}
