/*
 * Novel list response: data wraps a list of books with ID, name, author, images and description.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 小说列表
 */
public class NovelListBean extends BaseBean {

    public DataBeanX data;

    @Override
    public boolean isEmpty() {
        return data == null || data.data.isEmpty();
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {
            public String BookID;
            public String BookName;
            public String Author;
            public String Images;
            public String Description;

            /**
             * Plain boolean that starts as false in each new instance until code sets it.
             */
            public boolean isReading;
        }
    }
}
