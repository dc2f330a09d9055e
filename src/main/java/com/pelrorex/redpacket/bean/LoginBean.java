/*
 * Login response carrying expiry time and member token, user identity and profile, income and
 * balance as doubles, invite code, union and open IDs, and a list of long time terms.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 微信登陆响应
 */
public class LoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public long ExpiryTime;
        public String UserID;
        public String MemberToken;
        public String NickName;
        public String HeadUrl;
        public long CurrentTimeTerm;
        public double TodayIncome;
        public double Balance;
        public String InviteCode;
        public String Unionid;
        public String OpenID;
        public List<Long> TimeTerm;
    }
}
