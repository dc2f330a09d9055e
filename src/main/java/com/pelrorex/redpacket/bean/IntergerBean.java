/*
 * Response whose data is a single int, which is 0 when never set.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * type int
 */
public class IntergerBean extends BaseBean {

    public int data;
}
