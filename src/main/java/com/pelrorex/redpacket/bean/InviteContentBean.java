/*
 * Response with the share title, share content and share URL used for invitations.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * 获取邀请内容
 */
public class InviteContentBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String ShareTitle;
        public String ShareContent;
        public String ShareUrl;
    }
}
