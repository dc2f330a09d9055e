/*
 * Forwards Aria scheduler callbacks for download tasks to the matching annotated methods of a
 * DownloadService.
 */
package com.pelrorex.redpacket.service;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * 代理对象
 */
public final class DownloadService$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private DownloadService obj;

  @Override public void onTaskStart(DownloadTask task) {
    obj.onDownloadStart(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.onDownloadCancel(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onDownloadRunning(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped; only the task reaches onDownloadFail.
    obj.onDownloadFail(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  /**
   * Must run before any task callback, because every onTask method dereferences obj; the cast
   * fails for any listener that is not a DownloadService.
   */
  @Override public void setListener(Object obj) {
    this.obj = (DownloadService) obj;
  }
}
