/*
 * Downloads a file named by the starting intent into StoragePaths.downloadDir with Aria, then
 * installs it through AppUtils.installApp. handleIntent validates the name and refuses a second
 * request while isDownloading is set. It then stores the URL, name, title and progress flag in
 * fields, and either installs a file that is already present or starts the Aria task. Aria then
 * calls the @Download-annotated methods. When isShowProgress is set, these drive a
 * DownloadNotifier. On cancel, fail or completion they clear isDownloading and stop the service.
 * The fields are shared between the request and those later callbacks, so one download at a time
 * is tracked.
 */
package com.pelrorex.redpacket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.frame.config.StoragePaths;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.animation.DownloadNotifier;

import java.io.File;
import java.io.IOException;

/**
 * 下载跟新service
 */
public class DownloadService extends Service {
    //通知跟新下载进度
    private DownloadNotifier notifier;
    private String title;

    /**
     * Set only in onDownloadStart and cleared by the cancel, fail and complete callbacks.
     */
    private boolean isDownloading = false;
    private boolean isShowProgress = true;
    /**
     * Package-private because DeleteFileRunnable reads it; onDownloadComplete also uses it to find
     * the finished file.
     */
    String fileName;
    private String fileUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets Aria route task events to the annotated methods below; onDestroy
        // undoes it.
        Aria.download(this).register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检查传过来的参数
     *
     * @param intent 启动服务的intent
     */
    private void handleIntent(Intent intent) {

        if (intent == null) {
            return;
        }

        String requestedName = intent.getStringExtra("fileName");
        // The name check comes before the busy check, so a rejected name returns silently, shows
        // no toast and leaves the running download's fields untouched.
        if (!TextUtils.isEmpty(requestedName) && !isInsideDownloadDir(requestedName)) {
            return;
        }

        //已经在更新中
        if (isDownloading) {
            if (intent.getBooleanExtra("isShowProgress", true)) {
                ToastUtils.showShortToast("已经在下载中啦~");
            }
            return;
        }

        // The fields are assigned only after the busy check, so an in-flight download keeps the
        // fileName that onDownloadComplete will read.
        fileUrl = intent.getStringExtra("fileUrl");
        fileName = requestedName;
        title = intent.getStringExtra("title");
        isShowProgress = intent.getBooleanExtra("isShowProgress", true);

        //地址为空
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(fileName)) {
            return;
        }

        if (!FileUtils.createOrExistsDir(StoragePaths.downloadDir)) {
            //不能创建文件夹
            return;
        }

        //检查是否已经存在这个文件
        if (FileUtils.isFileExists(StoragePaths.downloadDir + fileName)) {
            if (isShowProgress) {
                AppUtils.installApp(StoragePaths.downloadDir + fileName);
            } else {
                //延时5秒后处理文件
                Handler handler = new Handler();
                // When the file already exists and progress is hidden, installation is deferred by
                // 5000 ms; the Handler posts to the looper of the calling thread, and
                // onStartCommand runs on the main thread.
                handler.postDelayed(new DeleteFileRunnable(this), 5000);
            }
        } else {
            if (isShowProgress) {
                ToastUtils.showShortToast("正在为您后台下载应用中...");
            }
            Aria.download(this)
                    .load(fileUrl)//下载地址，必填
                    .setFilePath(StoragePaths.downloadDir + fileName, true)
                    .start();//启动下载
        }
    }

    /**
     * Rejects names that resolve outside the download directory. If the directory resolves to /d,
     * the name "a.apk" gives /d/a.apk, which starts with "/d/" and is longer, so it returns true.
     * The name "../x" resolves to /x and returns false. A name that resolves to the directory
     * itself is not longer than the base, so it returns false. Any IOException from
     * canonicalisation also returns false.
     */
    private static boolean isInsideDownloadDir(String name) {
        try {
            String basePath = new File(StoragePaths.downloadDir).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            String targetPath = new File(StoragePaths.downloadDir + name).getCanonicalPath();
            return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Download.onTaskStart
    public void onDownloadStart(DownloadTask task) {
        if (isShowProgress) {
            notifier = new DownloadNotifier(this.getApplicationContext());
            notifier.setTitle(title);
        }
        isDownloading = true;
    }

    @Download.onTaskCancel
    public void onDownloadCancel(DownloadTask task) {
        if (isShowProgress) {
            // The notifier exists only when isShowProgress was set at start, which is the same
            // flag checked here; -1 is the value this class passes when no percentage is
            // available.
            notifier.updateProgress(-1);
        }
        isDownloading = false;
        stopSelf();
    }

    @Download.onTaskFail
    public void onDownloadFail(DownloadTask task) {
        if (isShowProgress) {
            notifier.updateProgress(-1);
        }
        isDownloading = false;
        stopSelf();
    }

    @Download.onTaskComplete
    public void onDownloadComplete(DownloadTask task) {
        if (isShowProgress) {
            notifier.showComplete(fileName);
        }
        isDownloading = false;

        // The file's existence is checked again before installing, so a missing file after
        // completion only stops the service.
        if (FileUtils.isFileExists(StoragePaths.downloadDir + fileName)) {
            AppUtils.installApp(StoragePaths.downloadDir + fileName);
        }

        stopSelf();
    }

    @Download.onTaskRunning
    public void onDownloadRunning(DownloadTask task) {
        long len = task.getFileSize();
        if (isShowProgress) {
            // A file size of 0 means no total is known, so -1 is sent instead of dividing by zero.
            if (len == 0) {
                notifier.updateProgress(-1);
            } else {
                // The division is done in long before the cast: 2,500,000 of 5,000,000 bytes gives
                // 250,000,000 / 5,000,000 = 50.
                notifier.updateProgress((int) (task.getCurrentProgress() * 100 / len));
            }
        }
    }
}
