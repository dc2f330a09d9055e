/*
 * Bound account info response with union ID, open ID, head URL and nickname strings.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * 绑定微信信息
 */
public class WeChatInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String Unionid;
        public String OpenID;
        public String HeadUrl;
        public String NickName;
    }
}
