/*
 * News channel response whose data is a list of Channel objects from the widget.channel package.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.widget.channel.Channel;

import java.util.List;

/**
 * 新闻频道
 */
public class JournalismChannelBean extends BaseBean {

    public List<Channel> data;
}
