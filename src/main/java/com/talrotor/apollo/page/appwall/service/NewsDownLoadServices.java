/*
 * Started service that downloads ad APKs through the system DownloadManager and records per-task
 * tracking data. Entities arrive either in the start intent or as "download_file" events on the
 * shared EventBus; the service subscribes to those events on its first start and observes them on
 * the IO scheduler. Each download stores its tracking lists as JSON under task-id keys in the "xw"
 * preferences and sends the download-start reports. It also registers one download-complete
 * receiver and one package-change receiver on first use; onDestroy removes both, together with the
 * event subscription.
 */
package com.talrotor.apollo.page.appwall.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.netinfo.DisplayUtils;
import app.netinfo.EventBus;

import com.talrotor.apollo.cms.model.DownLoadEntity;
import com.talrotor.apollo.page.ad.ReportManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class NewsDownLoadServices extends Service {

    long taskId;

    DownloadManager downloadManager;
    String fileName = "";

    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;

    private Observable<DownLoadEntity> downloadSubject;
    private Disposable downloadDisposable;

    public static void startDownloadService(Context context, DownLoadEntity downLoadEntity) {
        Intent intent = new Intent(context, NewsDownLoadServices.class);
        intent.setAction("ACTION_FETCH_NEW_ITEMS");
        intent.putExtra("com.pceggs.extra.PARAM1", downLoadEntity);
        context.startService(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service after killing it, because
        // the default restart mode redelivers no intent; then only the subscription setup runs.
        onStartEntity(intent == null ? null : (DownLoadEntity) intent.getSerializableExtra("com.pceggs.extra.PARAM1"));
        // Subscribes once per service instance, so repeated start commands do not add duplicate
        // event handlers.
        if (downloadDisposable == null) {
            downloadSubject = EventBus.getInstance().observe("download_file", DownLoadEntity.class);
            downloadDisposable = downloadSubject.observeOn(Schedulers.io()).subscribe(entity -> {
                onEntityEvent(entity);
            }, error -> {
                logError(error);
            });
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runtime failures are caught here because an exception escaping the subscriber would end the
     * subscription and drop every later download event.
     */
    private void onEntityEvent(DownLoadEntity entity) {
        if (entity != null) {
            try {
                enqueueDownload(entity);
            } catch (RuntimeException e) {
                logError(e);
            }
        }
    }

    private static void logError(Throwable error) {
        // errors from the download event stream are logged
        Log.e("NewsDownLoadServices", "download event stream failed", error);
    }

    private void onStartEntity(DownLoadEntity entity) {
        if (entity != null) {
            enqueueDownload(entity);
        }
    }

    /**
     * Synchronized because it runs on the main thread from onStartCommand and on an IO thread from
     * events, and both write the shared taskId and fileName fields. Files are named after the
     * package, or after the current time in milliseconds when the package is empty.
     */
    private synchronized void enqueueDownload(DownLoadEntity entity) {
        String url = entity.getUrl();
        if (TextUtils.isEmpty(entity.getPkg())) {
            fileName = System.currentTimeMillis() + ".apk";
        } else {
            fileName = entity.getPkg() + ".apk";
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);


        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        taskId = downloadManager.enqueue(request);
        SharedPreferences sharedPreferences = getSharedPreferences("xw", Context.MODE_PRIVATE);
        // "ad_taskid" holds only the latest task. The download, install-start and install-success
        // lists are stored as JSON strings under keys prefixed with the task id.
        sharedPreferences.edit().putLong("ad_taskid", taskId).commit();
        sharedPreferences.edit().putString(taskId + "download", DisplayUtils.toJsonString(entity.getDownloadSucc())).commit();
        sharedPreferences.edit().putString(taskId + "install_start", DisplayUtils.toJsonString(entity.getInstallStart())).commit();
        sharedPreferences.edit().putString(taskId + "install_end", DisplayUtils.toJsonString(entity.getInstallSucc())).commit();
        sharedPreferences.edit().putString(taskId + "package", entity.getPkg()).commit();
        sharedPreferences.edit().putString(taskId + "app_name", fileName).commit();
        // Download-start reports go out as soon as the request is enqueued, not when data starts
        // arriving.
        ReportManager.INSTANCE.reportBatch(entity.getDownloadStart());

        registerCompleteReceiver();
        registerPackageReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().unsubscribe("download_file", downloadSubject);
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }

        // Both receivers are registered together in enqueueDownload, so a non-null download
        // receiver means the package receiver exists too; if nothing was ever enqueued there is
        // nothing to unregister.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            unregisterReceiver(packageReceiver);
        }
    }

    private void registerCompleteReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = new AppInstallReceiver2(this);
            registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Package broadcasts carry the package name as a package: URI, so the filter needs the
     * "package" data scheme to match them.
     */
    private void registerPackageReceiver() {
        if (packageReceiver == null) {
            packageReceiver = new PackageChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addDataScheme("package");

            registerReceiver(packageReceiver, filter);
        }
    }
}
