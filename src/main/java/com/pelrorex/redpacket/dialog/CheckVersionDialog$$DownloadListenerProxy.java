/*
 * Forwards download scheduler callbacks to a CheckVersionDialog. setListener casts the registered
 * object and stores it, and each task callback then calls the matching dialog handler. setListener
 * must run before any callback, because the handlers use the stored dialog with no null check.
 */
package com.pelrorex.redpacket.dialog;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * Finder的协助类，该文件由框架自动生成
 */
public final class CheckVersionDialog$$DownloadListenerProxy
    extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private CheckVersionDialog dialog;

  @Override public void setListener(Object obj) {
    this.dialog = (CheckVersionDialog) obj;
  }

  @Override public void onTaskCancel(DownloadTask task) {
    dialog.onDownloadCancel(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    dialog.onDownloadRunning(task);
  }

  /**
   * The exception is dropped here, so the dialog's fail handler only sees the task.
   */
  @Override public void onTaskFail(DownloadTask task, Exception e) {
    dialog.onDownloadFail(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    dialog.onDownloadComplete(task);
  }
}
