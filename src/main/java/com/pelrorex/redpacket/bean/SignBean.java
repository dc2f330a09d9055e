/*
 * Daily sign-in result with the total signed days as an int and the sign amount as a double.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * 每日签到返回
 */
public class SignBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int SignTotalDays;
        public double SignAmount;
    }

}
