/*
 * Incentive task response whose data describes one task: its load, package and download strings,
 * amount, EnergyValue, DrawEndTime, duration, IDs and jump settings.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.io.Serializable;

/**
 * 激励任务
 */
public class ShakeTaskBean extends BaseBean implements Serializable {

    public DataBean data;

    /**
     * Serializable like the outer bean, since Java serialization of the outer object also writes
     * this field.
     */
    public static class DataBean implements Serializable {

        public String LoadUrl;
        public String Package;
        public String DownUrl;
        public String TaskName;
        public String TaskIntroduce;
        public double TaskAmount;
        public int EnergyValue;
        public long DrawEndTime;
        public int TaskDuration;
        public String ID;
        public String TaskRecordID;

        //  任务跳转类型;//0跳转网页任务页面,1微信步数任务,2激励任务
        public int JumpType;
        public String JumpUrl;
    }
}
