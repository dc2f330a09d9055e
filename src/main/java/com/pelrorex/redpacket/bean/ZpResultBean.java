/*
 * Single wheel draw result whose DataBean has the same six fields as ZpBean's LuckyDrawListBean.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/***
 *转盘抽奖结果
 */
public class ZpResultBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String Pic;
        public int ID;
        public String Name;
        public int type;
        public String Remark;
        public String JumpUrl;
    }
}
