package com.pelrorex.redpacket.bean;

/**
 * jpush 推送绑定对象
 */
public class JpushBean {

    /**
     * 0 跳转h5  1跳转app广告 2跳转网赚页 3跳转新闻详情
     */
    public int jumpType;

    /**
     * Read together with jumpType. This class does not extend BaseBean.
     */
    public String jumpUrl;
}
