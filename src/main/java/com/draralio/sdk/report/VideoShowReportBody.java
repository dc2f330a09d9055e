/*
 * Carries the video identifiers of a show report, and Gson writes these field names as the JSON
 * keys. VideoClickReportBody inherits all four, so renaming one changes the JSON of both events.
 */
package com.draralio.sdk.report;

/**
 * Body of the "videoshow" report.
 */
public class VideoShowReportBody extends ReportBody {

    private String videoid;
    private String logid;
    private String referpage;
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

    public void setPrid(String prid) {
        this.prid = prid;
    }
}
