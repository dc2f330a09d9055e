package com.pelrorex.redpacket.widget.channel;

import org.litepal.crud.LitePalSupport;

/**
 * A news channel: the name shown on its tab and the key sent to the server. Stored with LitePal,
 * one row per channel, and also parsed from the server's channel list (JournalismChannelBean).
 */
public class Channel extends LitePalSupport {

    /** 频道名称 */
    public String Name;
    /** 频道标识 */
    public String Channel;
    /** 是否在"我的频道"中 */
    public boolean isTop;

    public Channel(String name, String channel, boolean isTop) {
        this.Name = name;
        this.Channel = channel;
        this.isTop = isTop;
    }
}
