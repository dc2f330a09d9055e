/*
 * Posts one download notification and keeps replacing it. The constructor creates the
 * low-importance channel on Android O and later, plus a builder that alerts only once.
 * updateProgress posts the percent or the failure state, and showComplete posts the finished
 * state. Every post reuses the one builder and the one fixed id, so each change overwrites the
 * previous notification instead of adding another.
 */
package com.pelrorex.redpacket.animation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The notification that shows a download: its progress while it runs, then its end (done or
 * failed). One notifier holds one notification.
 */
public class DownloadNotifier {

    private static final String CHANNEL_ID = "download";
    /**
     * Fixed id, so every notify call here replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 0x646c;

    private final NotificationManagerCompat manager;
    private final NotificationCompat.Builder builder;
    /**
     * Sentinel below any percent, so the first percent update always posts.
     */
    private int lastProgress = Integer.MIN_VALUE;

    public DownloadNotifier(Context context) {
        manager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (system != null) {
                // Channels exist only from Android O; low importance keeps the progress updates
                // from making sound.
                system.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            }
        }
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
    }

    public void setTitle(String title) {
        builder.setContentTitle(title);
    }

    /**
     * Shows {@code progress} percent; a negative value means the download stopped or failed.
     * The same value twice is posted once.
     */
    public void updateProgress(int progress) {
        if (progress == lastProgress) {
            return;
        }
        lastProgress = progress;
        // Negative value: the failure state, with the bar removed (max 0), dismissible and
        // cancelled on tap.
        if (progress < 0) {
            builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setContentText("下载失败")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true);
        } else {
            // A value of 40 shows a bar at 40 of 100; ongoing keeps the user from swiping it away
            // while it runs.
            builder.setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentText("已下载 " + progress + "%")
                    .setProgress(100, progress, false)
                    .setOngoing(true)
                    .setAutoCancel(false);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void showComplete(String fileName) {
        // Leaves lastProgress as it is, so a later updateProgress with the same last value is
        // still skipped.
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(fileName + " 下载完成")
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
