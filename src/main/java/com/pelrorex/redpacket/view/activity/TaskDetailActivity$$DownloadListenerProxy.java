/*
 * Forwards Aria download scheduler events to the TaskDetailActivity registered through
 * setListener; that call must come before any event, because every callback dereferences obj.
 * onTaskFail drops the exception and passes only the task.
 */
package com.pelrorex.redpacket.view.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class TaskDetailActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private TaskDetailActivity obj ;

  @Override public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task) ;
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task) ;
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task) ;
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskFail(task) ;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task) ;
  }

  @Override public void setListener(Object obj) {
    // The cast means registering anything other than a TaskDetailActivity throws
    // ClassCastException.
    this.obj = (TaskDetailActivity) obj;
  }
}
