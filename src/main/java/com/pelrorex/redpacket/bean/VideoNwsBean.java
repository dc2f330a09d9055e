/*
 * Video list response whose entries pair a MediaInfo with a viewed flag.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;
import com.draralio.sdk.entity.MediaInfo;

import java.util.List;

/**
 *
 * 视频列表
 */
public class VideoNwsBean extends BaseBean {

    public List<DataBean> data;

    /**
     * Empty means the list has no entries; data must already be set when this runs.
     */
    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /*** 视频 和 是否看过 构成对象*/
    public static class DataBean {

        //是否浏览过
        public boolean isLook;

        public MediaInfo mediaInfo;

        public DataBean(boolean isLook, MediaInfo mediaInfo) {
            this.isLook = isLook;
            this.mediaInfo = mediaInfo;
        }
    }
}
