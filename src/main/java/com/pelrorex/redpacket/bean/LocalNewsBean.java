/*
 * Local news response: data wraps paging counters (totalPage, page, totalRecord) and a list of
 * articles, each with an isLook flag.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 本地新闻列表
 */
public class LocalNewsBean extends BaseBean {

    public DataBeanX data;

    /**
     * Looks only at the wrapper and its list, not the counters: page 3 of totalPage 3 with an
     * empty list still returns true.
     */
    @Override
    public boolean isEmpty() {
        return data == null || data.data.isEmpty();
    }

    public static class DataBeanX {

        public int totalPage;
        public int page;
        public int totalRecord;

        public List<DataBean> data;

        public static class DataBean {
            public String date;
            public String author_name;
            public String title;
            public String category;
            public String thumbnail_pic_s;
            public String uniquekey;
            public String url;
            public boolean isLook;
        }
    }
}
