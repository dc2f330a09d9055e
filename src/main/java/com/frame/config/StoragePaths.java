package com.frame.config;

import android.content.Context;
import android.os.Environment;

import com.frame.FrameApplication;

import java.io.File;

/**
 * 本地存储路径. The directories are taken once, on first use, from the application context, so
 * this class must not be read before FrameApplication.onCreate. The directory fields end with a
 * separator, so a file name is appended directly.
 */
public class StoragePaths {

    private static final String BASE_DIR = baseDir();

    /**
     * Downloaded apks. The four names are one directory.
     */
    public static final String downloadDir = BASE_DIR + "download" + File.separator;
    public static final String downloadPath = downloadDir;
    public static final String DOWNLOAD_PATH = downloadDir;
    public static final String DOWNLOAD_DIR = downloadDir;

    /**
     * The app's cache directory, where the image and web caches are kept; the "mine" screen shows
     * their size and clears them.
     */
    public static final String cacheDir = FrameApplication.applicationContext.getCacheDir().getAbsolutePath() + File.separator;

    /**
     * 拍照保存图片路径 (no trailing separator).
     */
    public static final String photosPath = photosDir();

    /**
     * 网页缓存路径 (no trailing separator).
     */
    public static String getWebCachePath() {
        return FrameApplication.applicationContext.getFilesDir().getAbsolutePath() + "/webcache";
    }

    private static String baseDir() {
        Context context = FrameApplication.applicationContext;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static String photosDir() {
        Context context = FrameApplication.applicationContext;
        File dir = context.getExternalFilesDir("photos");
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + context.getPackageName() + File.separator + "photos";
    }
}
