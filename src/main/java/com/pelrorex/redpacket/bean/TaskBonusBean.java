/*
 * Bounty task list response: data wraps tasks with ID, name, picture, total amount, introduction,
 * download URL, package and package size.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 赚取赏金列表
 */
public class TaskBonusBean extends BaseBean {

    public DataBeanX data;

    /**
     * Empty for a null wrapper or a zero-length task list; one task gives false.
     */
    @Override
    public boolean isEmpty() {
        return this.data == null || this.data.data.isEmpty();
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {

            public String TaskID;
            public String TaskName;
            public String PicUrl;
            public double TotalAmount;
            public String TaskIntroduce;
            public String DownUrl;
            public String Package;
            public String PackageSize;
        }
    }
}
