/*
 * Helpers for the app-wall download flow. downloadApk derives an .apk file name from the entity's
 * URL, checks storage permission and calls startDownload. startDownload searches DownloadManager
 * for a task with the same URI and then installs the finished file, shows a toast for one still in
 * progress, or reports a start event and hands a new download to DownLoadServices. installApk
 * launches the system installer and, when a task id is stored under the given key, records an
 * install start time for it. The other methods check installed packages, the foreground app,
 * usage-stats access and the app label.
 */
package com.talrotor.apollo.page.appwall.service;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.netinfo.DisplayUtils;
import app.ad.sdk.manager.AppContext;

import com.talrotor.apollo.cms.model.NewsEntity;
import com.talrotor.apollo.page.ad.ReportManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 安装应用的工具类
 * 1.根据下载地址下载APK
 * 2.根据APK包名检测是否已安装
 */
public class AppInstallUtils {
    /**
     * 获取今天0点0分0秒的毫秒数
     */
    public static long getTodayStartMillis() {
        // Gives local midnight in the default time zone; getForegroundPackage uses it as the start
        // of its usage-stats query window.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 判断应用是否在前台运行，由于android L使用了新的api，所以检测分api进行处理
     *
     * @param context 上下文
     * @param packageName 包名
     * @return true：在前台运行，false：不在前台运行
     */
    public static boolean isAppForeground(Context context, String packageName) {
        //如果包名为空则返回false
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // From Lollipop on, only the one package picked by getForegroundPackage is compared; on
        // older releases a match with any foreground process name counts, since an app's main
        // process is named after its package by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android L使用了新的api UsageStatsManager来获取前台应用的包名
            String foregroundPackageName = getForegroundPackage(context);
            if (packageName.equals(foregroundPackageName)) {
                return true;
            }
        } else {
            //遍历进程列表
            List<String> processList = getRunningProcessNames(context);
            if (processList != null && processList.size() > 0) {
                for (String processName : processList) {
                    if (packageName.equals(processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取前台应用的包名
     */
    public static String getForegroundPackage(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return "";
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        // The query runs with INTERVAL_DAILY from local midnight to now, so apps with no usage
        // today are not in the list.
        List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, getTodayStartMillis(), endTime);
        // UsageStatsComparator puts the most recently used entry first, so the loop returns the
        // newest package whose last event is the move-to-foreground value.
        Collections.sort(usageStatsList, new UsageStatsComparator());
        Field field = null;
        //通过反射读取UsageStats的成员mLastEvent
        try {
            // If the lookup fails, field stays null, the loop matches nothing and the method
            // returns an empty string.
            field = UsageStats.class.getField("mLastEvent");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        for (UsageStats usageStats : usageStatsList) {
            if (field != null) {
                int lastEvent = 0;
                try {
                    // A failed read leaves lastEvent at 0, which is treated as not in the
                    // foreground.
                    lastEvent = field.getInt(usageStats);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                //1 表示移到前台
                if (lastEvent == 1) {
                    return usageStats.getPackageName();
                }
            }
        }
        return "";
    }

    /**
     * 获取前台进程名列表
     */
    public static List<String> getRunningProcessNames(Context context) {
        if (context == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningApps) {
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so only foreground processes are
            // collected; the list is empty when none are.
            if (runningAppProcessInfo.importance == 100) {
                list.add(runningAppProcessInfo.processName);
            }
        }
        return list;
    }


    /**
     * 下载APK
     *
     * @param activity 上下文
     */
    public static void downloadApk(Activity activity, NewsEntity entity, String auditStatus, String sendRequestTime, String getResponseTime, String sid) {
        Context context = activity.getApplicationContext();

        // Takes the text after the last slash; a URL with no slash gives index 0 and keeps the
        // whole string.
        int nameIndex = entity.getDownloadUrl().lastIndexOf("/") + 1;
        String fileName = entity.getDownloadUrl().substring(nameIndex);
        if (!fileName.contains(".apk")) {
            // A name without ".apk" keeps only its last 10 characters plus the suffix: a
            // 16-character segment "abcdefghijklmnop" gives l = 6 and "ghijklmnop.apk", while a
            // 4-character name is kept whole.
            int l = fileName.length() > 10 ? fileName.length() - 10 : 0;
            fileName = fileName.substring(l) + ".apk";
        }
        // Without write access to external storage only a toast is shown; nothing is downloaded or
        // reported.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            //开始下载
            startDownload(context, entity, fileName, auditStatus, sendRequestTime, getResponseTime, sid);

        } else {
            //无权限
            DisplayUtils.showToast(context, "\u4f60\u8fd8\u672a\u83b7\u53d6\u5b58\u50a8\u6743\u9650");
        }
    }

    /**
     * 查看APK包名是否已安装
     *
     */
    public static boolean isPackageInstalled(String applicationId) {
        if (TextUtils.isEmpty(applicationId)) {
            return false;
        }
        // 获取PackageManager
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        // getPackageInfo throws NameNotFoundException for an absent package, so getting past the
        // call means it is installed.
        try {
            // 查询PackageInfo,其中第二个参数是设置PackageInfo信息的类型[需要传的参数比较少]
            packageManager.getPackageInfo(applicationId, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 开始下载
     *
     * @param context 上下文
     */
    private static void startDownload(Context context, NewsEntity entity, String fileName, String auditStatus, String sendRequestTime, String getResponseTime, String sid) {
        //如果未下载，则下载apk
        boolean isDowning = false;
        //下载任务
        DownloadManager.Query query = new DownloadManager.Query();
        //获取下载 服务
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //查询状态返回一个游标
        Cursor cursor = manager.query(query);
        //判断该任务是否已下载
        while (!isDowning && cursor.moveToNext()) {
            // Walks the tasks DownloadManager knows and stops at the first whose source URI equals
            // the entity's download URL, since a match sets isDowning and ends the loop.
            String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
            if (entity.getDownloadUrl().equals(uri)) {
                isDowning = true;
                // Every status other than failed leaves isDowning true, so no second download
                // starts for the same URL.
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //完成
                        Log.i("DownLoadService", ">>>下载完成");
                        Log.i("DownLoadService", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
                        // The finished file is looked for under the name derived in downloadApk
                        // inside the app's external downloads folder; installApk returns quietly
                        // if it is not there.
                        File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                        installApk(context, f, sid);
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        //正在下载
                        Toast.makeText(context, "\u6b63\u5728\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        //暂停
                        Toast.makeText(context, "\u6b63\u5728\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.STATUS_PENDING:
                        //下载延迟，等待下载
                        Toast.makeText(context, "\u6b63\u5728\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        //下载失败
                        Log.i("DownLoadService", ">>>下载失败");
                        // Clearing the flag lets the loop keep scanning, and if nothing else
                        // matches the method falls through to a fresh download.
                        isDowning = false;
                        break;
                }
            }
        }
        cursor.close();

        // Reached when no task has this URL or every matching task had failed.
        if (!isDowning) {
            Toast.makeText(context, "\u5f00\u59cb\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
            String apkDownloadTime = String.valueOf(System.currentTimeMillis());
            // Start and end times are blanked before the start-download report, so that report
            // carries empty times.
            entity.setStartTime("");
            entity.setEndTime("");
            ReportManager.instance.reportStartDownload(entity);
            // apkDownloadTime, the current time in milliseconds as text, travels with the request
            // details to DownLoadServices.
            DownLoadServices.startDownloadWithDetails(context, entity.getDownloadUrl(), auditStatus, sendRequestTime, getResponseTime, sid, apkDownloadTime);
        }
    }


    /**
     * 安装Apk
     */
    public static void installApk(Context context, File file, String sid) {
        // A missing file ends the call before any intent is sent or preference is written.
        if (!file.exists()) return;
        //通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予临时读取权限
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, as when
            // called from the download receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.parse("file://" + file.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        SharedPreferences preferences = context.getSharedPreferences("xw", Context.MODE_PRIVATE);
        // sid is used as a preference key holding a task id; 0, the value for a missing key, means
        // no time is recorded.
        Long adTaskId = preferences.getLong(sid, 0);
        if (adTaskId != 0) {
            String install_start_time = String.valueOf(System.currentTimeMillis());
            // commit() writes synchronously; the key is the task id plus "install_start_time",
            // e.g. "42install_start_time".
            preferences.edit().putString(adTaskId + "install_start_time", install_start_time).commit();
        }

    }

    /**
     * 检查使用情况使用权限
     */
    public static boolean hasUsageStatsPermission(Context context) {
        boolean granted = false;
        // Before Lollipop there is no usage-stats permission to check, so access counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            granted = true;
        } else {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = 0;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
                // checkOpNoThrow returns the op mode for this app's uid without throwing; only
                // MODE_ALLOWED counts as granted.
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            }
            granted = (mode == AppOpsManager.MODE_ALLOWED);
        }
        return granted;
    }

    /**
     * 获取app名字
     */
    public synchronized static String getAppLabel(Context context) {
        int labelId = 0;
        try {
            // Resolves the label resource id from the app's own ApplicationInfo; any failure,
            // including a missing resource, ends in null.
            labelId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
