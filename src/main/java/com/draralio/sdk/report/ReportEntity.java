/*
 * Collects one report for Gson to write out. There are setters only, so nothing in this class
 * reads the values back.
 */
package com.draralio.sdk.report;

/**
 * One report as posted in JSON: the device and client fields ReportParam fills, the event name
 * and the event's body.
 */
public class ReportEntity {

    private String access_key;
    private String platform;
    private String mac;
    private String imei;
    private String brand;
    private String model;
    private String ver;
    private String nt;
    /**
     * Gson drops null fields by default, so an unset string is left out of the JSON. telecom is an
     * int, so it is always written, and it reads 0 if never set.
     */
    private int telecom;
    private String udid;
    private String sn;
    /**
     * The event string and the body go together: "videoshow" pairs with VideoShowReportBody and
     * "videoplay" with VideoClickReportBody, as their class comments name them.
     */
    private String event;
    private ReportBody body;

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setTelecom(int telecom) {
        this.telecom = telecom;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setBody(ReportBody body) {
        this.body = body;
    }
}
