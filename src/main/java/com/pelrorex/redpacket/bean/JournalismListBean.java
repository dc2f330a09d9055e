/*
 * News list response: data wraps a list of articles, all string fields plus an isLook flag.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 新闻列表
 */
public class JournalismListBean extends BaseBean {

    public DataBeanX data;

    public static class DataBeanX {

        public List<DataBean> data;

        /**
         * isLook starts false in each new instance, so an entry reads as unviewed until code sets
         * it.
         */
        public static class DataBean {

            public String NewsID;
            public String Url;
            public String Title;
            public String Images;
            public String Description;
            public String Date;
            public String Source;
            public String Channel;

            /**
             * 是否浏览过
             */
            public boolean isLook;
        }
    }
}
