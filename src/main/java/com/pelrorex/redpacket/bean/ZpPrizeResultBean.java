/*
 * Wheel prize result whose data is a plain list of strings.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 大转盘抽奖结果
 */
public class ZpPrizeResultBean extends BaseBean {


    public List<String> data;
}
