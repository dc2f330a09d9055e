// Stand-in for Aria's old core API (com.arialyy.aria core, not served by any registry): only the
// members this app calls.
package com.arialyy.aria.core.download;

/** One URL's download, as named by {@code Aria.download(obj).load(url)}. */
public final class DownloadTarget {

    private final String url;
    private String filePath;

    DownloadTarget(String url) {
        this.url = url;
    }

    /**
     * Where the file goes. A file already at the path is replaced by the download (the app always
     * passes forceDownload true), except that a download of this URL stopped earlier into the same
     * path resumes from where it stopped.
     */
    public DownloadTarget setFilePath(String filePath, boolean forceDownload) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Downloads the URL to the file path on a background thread; the registered objects hear
     * onTaskStart, onTaskRunning (progress) and onTaskComplete or onTaskFail on the main thread.
     * Does nothing while the URL is already downloading.
     */
    public void start() {
        DownloadTask.start(url, filePath);
    }

    /** Stops the URL's running download, which then reports onTaskStop; its partial file stays. */
    public void stop() {
        DownloadTask.stop(url);
    }
}
