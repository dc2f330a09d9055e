/*
 * Feedback list response: data wraps a nested list of entries, each with submission time, content,
 * reply content and reply time as strings.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 问题反馈列表
 */
public class FeedbackListBean extends BaseBean {

    public DataBeanX data;

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {
            public String AddTime;
            public String FBContent;
            public String ReplyContent;
            public String ReplyTime;
        }
    }
}
