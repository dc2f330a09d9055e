/*
 * User info response mixing doubles for income and balance, long times, int flags such as
 * IsInvited and IsDraw, profile strings and a TimeTerm list of longs shaped as in LoginBean.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * APP获取用户信息响应
 */
public class UserInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public double TodayIncome;
        public double Balance;
        public String NickName;
        public String HeadUrl;
        public String UserID;
        public long CurrentTimeTerm;
        public int EnergyValue;
        public long DrawTime;
        public long DrawStopTime;
        public String DistillAttention;
        public String DistillMoneyLimit;
        public String InviteCode;
        public int IsInvited;
        public int IsDraw;
        public List<Long> TimeTerm;

    }
}
