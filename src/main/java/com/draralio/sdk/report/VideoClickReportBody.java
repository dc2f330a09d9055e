package com.draralio.sdk.report;

/**
 * Body of the "videoplay" report: the "videoshow" fields and the task id.
 */
public class VideoClickReportBody extends VideoShowReportBody {

    private String taskid;

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
