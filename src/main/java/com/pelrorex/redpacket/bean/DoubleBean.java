/*
 * Response whose data is a single double, which is 0.0 when never set.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * type double
 */
public class DoubleBean extends BaseBean {

    public double data;
}
