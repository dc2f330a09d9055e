package com.draralio.sdk.report;

/**
 * Body of the "videoplay" report.
 */
public class VideoClickReportBody extends ReportBody {

    private String videoid;
    private String logid;
    private String referpage;
    private String taskid;
    private String prid;

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }
}
