// Stand-in for Aria's old core API (com.arialyy.aria core, not served by any registry): only the
// members this app's pre-generated *$$DownloadListenerProxy classes override.
package com.arialyy.aria.core.scheduler;

/**
 * Receives task events for one registered object. A proxy overrides the events its object handles
 * and gets the object through setListener; events it does not override are not wanted and are
 * dropped here.
 */
public abstract class AbsSchedulerListener<TASK, ENTITY> {

    public void setListener(Object obj) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskComplete(TASK task) {
    }
}
