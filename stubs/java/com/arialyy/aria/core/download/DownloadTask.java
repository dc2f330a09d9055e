// Stand-in for Aria's old core API (com.arialyy.aria core, not served by any registry): only the
// members this app calls, and the download itself.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One URL's download, run on its own thread over HttpURLConnection. The object handed to the
 * listeners is the live task: its getters give the state at the time they are read.
 */
public final class DownloadTask implements Runnable {

    /** Time between two onTaskRunning events while bytes arrive. */
    private static final long RUNNING_INTERVAL_MS = 500;

    /** Running and stopped tasks by URL; a task leaves when it completes or fails. */
    private static final Map<String, DownloadTask> tasks = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final String filePath;
    private volatile long fileSize;
    private volatile long currentProgress;
    private volatile boolean running;
    private volatile boolean stopRequested;
    private volatile HttpURLConnection connection;

    private DownloadTask(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    /** The task's key: its download URL. */
    public String getKey() {
        return url;
    }

    /** Total bytes of the file, 0 while unknown (the server gave no length). */
    public long getFileSize() {
        return fileSize;
    }

    /** Bytes written to the file so far. */
    public long getCurrentProgress() {
        return currentProgress;
    }

    /** Progress in percent, 0 while the size is unknown. */
    public int getPercent() {
        long size = fileSize;
        return size <= 0 ? 0 : (int) (currentProgress * 100 / size);
    }

    static void start(String url, String filePath) {
        DownloadTask task;
        synchronized (tasks) {
            DownloadTask old = tasks.get(url);
            if (old != null && old.running) return;
            long resumeFrom = 0;
            if (old != null && filePath != null && filePath.equals(old.filePath)
                    && new File(filePath).length() == old.currentProgress) {
                resumeFrom = old.currentProgress;
            }
            task = new DownloadTask(url, filePath);
            task.currentProgress = resumeFrom;
            task.fileSize = resumeFrom > 0 ? old.fileSize : 0;
            task.running = true;
            tasks.put(url, task);
        }
        task.post(Event.START, null);
        Thread thread = new Thread(task, "download " + url);
        thread.setDaemon(true);
        thread.start();
    }

    static void stop(String url) {
        DownloadTask task;
        synchronized (tasks) {
            task = tasks.get(url);
        }
        if (task == null || !task.running) return;
        task.stopRequested = true;
        HttpURLConnection conn = task.connection;
        if (conn != null) conn.disconnect();
    }

    @Override
    public void run() {
        try {
            download();
            synchronized (tasks) {
                running = false;
                if (tasks.get(url) == this) tasks.remove(url);
            }
            post(Event.COMPLETE, null);
        } catch (Exception e) {
            if (stopRequested) {
                synchronized (tasks) {
                    running = false;
                }
                post(Event.STOP, null);
            } else {
                synchronized (tasks) {
                    running = false;
                    if (tasks.get(url) == this) tasks.remove(url);
                }
                post(Event.FAIL, e);
            }
        }
    }

    private void download() throws IOException {
        if (filePath == null) throw new IOException("No file path set for " + url);
        long resumeFrom = currentProgress;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (resumeFrom > 0) conn.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
            if (stopRequested) throw new IOException("stopped");
            int code = conn.getResponseCode();
            boolean append;
            if (resumeFrom > 0 && code == HttpURLConnection.HTTP_PARTIAL) {
                append = true;
            } else if (code >= 200 && code < 300) {
                append = false;
                resumeFrom = 0;
                currentProgress = 0;
            } else {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long length = conn.getContentLengthLong();
            fileSize = length < 0 ? 0 : resumeFrom + length;
            try (InputStream in = conn.getInputStream();
                 FileOutputStream out = new FileOutputStream(filePath, append)) {
                byte[] buffer = new byte[8192];
                long lastEvent = System.currentTimeMillis();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopRequested) throw new IOException("stopped");
                    out.write(buffer, 0, n);
                    currentProgress += n;
                    long now = System.currentTimeMillis();
                    if (now - lastEvent >= RUNNING_INTERVAL_MS) {
                        lastEvent = now;
                        post(Event.RUNNING, null);
                    }
                }
            }
            // A connection closed by stop() can end the stream early instead of throwing.
            if (stopRequested && (fileSize == 0 || currentProgress < fileSize)) {
                throw new IOException("stopped");
            }
            if (fileSize == 0) fileSize = currentProgress;
        } finally {
            connection = null;
            conn.disconnect();
        }
    }

    private enum Event { START, RUNNING, STOP, FAIL, COMPLETE }

    /** Delivers the event to every registered object's proxy on the main thread. */
    private void post(final Event event, final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AbsSchedulerListener<DownloadTask, AbsNormalEntity> l : DownloadReceiver.listeners()) {
                    switch (event) {
                        case START: l.onTaskStart(DownloadTask.this); break;
                        case RUNNING: l.onTaskRunning(DownloadTask.this); break;
                        case STOP: l.onTaskStop(DownloadTask.this); break;
                        case FAIL: l.onTaskFail(DownloadTask.this, error); break;
                        default: l.onTaskComplete(DownloadTask.this); break;
                    }
                }
            }
        });
    }
}
