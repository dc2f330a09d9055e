/*
 * Response wrapping one user profile (open ID, nickname, sex, language, city, province, country,
 * head image URL, union ID), all held as strings, sex included.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * 微信获取用户信息
 */
public class BingdingWeChatInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String openid;
        public String nickname;
        public String sex;
        public String language;
        public String city;
        public String province;
        public String country;
        public String headimgurl;
        public String unionid;
    }
}
