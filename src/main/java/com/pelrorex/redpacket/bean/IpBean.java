/*
 * IP location response; its three string fields sit on the bean itself, with no data wrapper.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * IP 归属地信息
 */
public class IpBean extends BaseBean {

    public String cip;
    public String cid;
    public String cname;
}
