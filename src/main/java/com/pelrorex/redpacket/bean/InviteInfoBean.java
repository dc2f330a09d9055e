/*
 * Invitation summary response: the invite code, invitation income as a double and the invited
 * total as an int.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 *  获取邀请信息外
 */
public class InviteInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String InviteCode;
        public double InvitIncome;
        public int InvitTotal;
    }
}
