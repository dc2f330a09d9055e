/*
 * IntentService that hands an APK URL to the system DownloadManager and records the task's
 * tracking strings in the "xw" preferences. The static starters pack the URL and report strings
 * into an intent. onHandleIntent, on the service's worker thread, reads them back and enqueues the
 * download. Stored entries are keyed by the returned task id, and the package name maps back to
 * that id.
 */
package com.talrotor.apollo.page.appwall.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

public class DownLoadServices extends IntentService {

    private static final String ACTION_FETCH_NEW_ITEMS = "ACTION_FETCH_NEW_ITEMS";
    private static final String EXTRA_PARAM1 = "com.pceggs.extra.PARAM1";

    long taskId;

    DownloadManager downloadManager;
    String fileName = "";

    /**
     * Puts param1 under both EXTRA_PARAM1 and "showreport"; only EXTRA_PARAM1 and the five named
     * extras are read back in onHandleIntent.
     */
    public static void startDownloadWithDetails(Context context, String param1, String downloadStart, String installStart, String installEnd, String packageName, String downloadStartTime) {

        Intent intent = new Intent(context, DownLoadServices.class);
        intent.setAction(ACTION_FETCH_NEW_ITEMS);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra("showreport", param1);
        intent.putExtra("download", downloadStart);
        intent.putExtra("install_start", installStart);
        intent.putExtra("install_end", installEnd);
        intent.putExtra("package", packageName);
        intent.putExtra("download_start_time", downloadStartTime);
        context.startService(intent);

    }

    /**
     * Sends only the URL, so the report, package and start-time extras read as null when the
     * download is enqueued.
     */
    public static void startDownloadService(Context context, String param1) {
        Intent intent = new Intent(context, DownLoadServices.class);
        intent.setAction(ACTION_FETCH_NEW_ITEMS);
        intent.putExtra(EXTRA_PARAM1, param1);
        context.startService(intent);
    }


    public DownLoadServices() {
        super("DownLoadServices");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_FETCH_NEW_ITEMS.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra("download");
                final String param3 = intent.getStringExtra("install_start");
                final String param4 = intent.getStringExtra("install_end");
                final String param5 = intent.getStringExtra("package");
                final String param6 = intent.getStringExtra("download_start_time");
                processDownload(param1, param2, param3, param4, param5, param6);
            }
        }
    }

    private void processDownload(String param1, String param2, String param3, String param4, String param5, String param6) {
        enqueueDownload(param1, param2, param3, param4, param5, param6);

    }

    private void enqueueDownload(String url, String param2, String param3, String param4, String param5, String param6) {
        // Takes the last path segment as the file name. A name without ".apk" keeps at most its
        // last 10 characters plus the suffix, so "game_installer_v2" (17 characters) becomes
        // "staller_v2.apk". A URL with no slash uses the whole URL.
        fileName = url.substring(url.lastIndexOf("/") + 1);
        if (!fileName.contains(".apk")) {
            if (fileName.length() > 10) {
                fileName = fileName.substring(fileName.length() - 10);
            }
            fileName = fileName + ".apk";
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type is looked up from the URL's extension and is null when the extension is
        // not recognized.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);


        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        taskId = downloadManager.enqueue(request);
        SharedPreferences sharedPreferences = getSharedPreferences("xw", Context.MODE_PRIVATE);

        // "taskid" keeps only the latest task. The other entries are prefixed with the task id, so
        // several downloads do not overwrite each other. Each commit writes synchronously on the
        // worker thread.
        sharedPreferences.edit().putLong("taskid", taskId).commit();
        sharedPreferences.edit().putString(taskId + "download", param2).commit();
        sharedPreferences.edit().putString(taskId + "install_start", param3).commit();
        sharedPreferences.edit().putString(taskId + "install_end", param4).commit();
        sharedPreferences.edit().putString(taskId + "package", param5).commit();
        sharedPreferences.edit().putString(taskId + "app_name", fileName).commit();
        sharedPreferences.edit().putString(taskId + "download_start_time", param6).commit();
        sharedPreferences.edit().putLong(param5, taskId).commit();
    }
}
