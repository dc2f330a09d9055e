/*
 * Response to submitting a task; its DataBean carries the same seven fields as TaskDetailBean's
 * TaskDetailListBean.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 *  提交任务
 */
public class CompleteTaskBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String ID;
        public int TaskDuration;
        public double TaskAmount;
        public int TaskStatus;
        public int TaskType;
        public String Title;
        public String Remark;
    }
}
