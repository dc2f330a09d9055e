/*
 * Wheel response: data holds the activity rule text and the list of wheel slots, each with
 * picture, int ID, name, int type, remark and jump URL.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 大转盘列表
 */
public class ZpBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String ActivityRule;
        public List<LuckyDrawListBean> LuckyDrawList;

        public static class LuckyDrawListBean {

            public String Pic;
            public int ID;
            public String Name;
            public int type;
            public String Remark;
            public String JumpUrl;
        }
    }
}
