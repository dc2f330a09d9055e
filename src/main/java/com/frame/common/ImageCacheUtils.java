/*
 * Loads images with Glide and clears Glide's caches. clearImageCache clears the disk and memory
 * caches and then deletes a folder under the external cache dir. deleteFile does that deletion by
 * walking the folder recursively. Each cache step picks its thread from whether it runs on the
 * main looper.
 */
package com.frame.common;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.frame.DrawableIds;

import java.io.File;

/**
 * 图片加载及缓存清理
 */
public class ImageCacheUtils {

    public static void loadImage(Context context, String url, ImageView view) {
        com.bumptech.glide.Glide.with(context).load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(DrawableIds.img_showing).error(DrawableIds.img_show_error))
                .into(view);
    }

    //清空磁盘缓存
    public static void clearDiskCache(Context context) {
        try {
            // On the main thread the clear is moved to a new thread; on any other thread it runs
            // directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {// 主线程中另起线程清理
                new Thread(new ClearCacheTask(context)).start();
            } else {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清空内存缓存
    public static void clearMemoryCache(Context context) {
        try {
            // Glide clears memory only on the main thread, so a call from any other thread does
            // nothing here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                com.bumptech.glide.Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public static void clearImageCache(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        // Runs after both Glide clears; the disk clear may still be running on its own thread at
        // this point.
        deleteFile(context.getExternalCacheDir()
                + File.separator + "image_manager_disk_cache", true);
    }

    /**
     * 递归的删除文件夹
     *
     * @param rootPath
     * @param deleteThisPath
     */
    public static void deleteFile(String rootPath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            try {
                File file = new File(rootPath);
                // Children are deleted first, so a folder is removed only if it ends up empty. Any
                // exception is caught and printed, which ends that level of the walk.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        String childRootpath = file1.getAbsolutePath();
                        deleteFile(childRootpath, true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
