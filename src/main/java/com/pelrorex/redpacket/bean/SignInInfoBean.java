/*
 * Sign-in info response: an int today flag, total amount and days, rule text, and a list of share
 * clicks, each with amount, clicker head URL and nickname.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 *签到信息
 */
public class SignInInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int IsSignInToday;
        public double HBAmountTotal;
        public int SignTotalDays;
        public String SignActivityRule;

        public List<ShareClickListBean> ShareClickList;


        public static class ShareClickListBean {

            public double HbAmount;
            public String ClickHeadUrl;
            public String ClickNickName;
        }
    }

}
