/*
 * Novel channel response with data as a flat list of channels.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 小说频道资源
 */
public class NovelChannelBean extends BaseBean {

    public List<DataBean> data;

    /**
     * Checks the list directly: null or zero entries both count as empty.
     */
    @Override
    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public static class DataBean {

        public String ChannelID;
        public String Channel;
        public String IconUrl;
        public String Images;
    }

}
