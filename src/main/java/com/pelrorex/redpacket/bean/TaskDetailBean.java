/*
 * Task detail response: data holds one task's summary fields, a list of detail picture URLs and a
 * list of detail entries, each with duration, amount, status, type, title and remark.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 任务详情返回
 */
public class TaskDetailBean extends BaseBean {

    public DataBean data;

    /**
     * Checks only data itself, so a task with empty DetailPics and TaskDetailList still reports
     * non-empty.
     */
    @Override
    public boolean isEmpty() {
        return this.data == null;
    }

    public static class DataBean {
        public String TaskID;
        public String TaskName;
        public String PicUrl;
        public double TotalAmount;
        public String TaskIntroduce;
        public String DownUrl;
        public String Package;
        public String PackageSize;

        public List<String> DetailPics;

        public List<TaskDetailListBean> TaskDetailList;

        public static class TaskDetailListBean {

            public String ID;
            public int TaskDuration;
            public double TaskAmount;
            public int TaskStatus;
            public int TaskType;
            public String Title;
            public String Remark;
        }
    }
}
