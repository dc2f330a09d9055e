/*
 * Red packet claim records: data holds ShakeUrl and a list of claim entries, each with head URL,
 * nickname, double TaskAmount, TaskDetailID and UserID.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 红包领取记录
 */
public class RedPacketRecordsBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String ShakeUrl;
        public List<TaskRecordListBean> TaskRecordList;

        public static class TaskRecordListBean {
            public String HeadUrl;
            public String NickName;
            public double TaskAmount;
            public String TaskDetailID;
            public String UserID;
        }
    }
}
