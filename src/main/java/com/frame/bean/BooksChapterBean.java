package com.frame.bean;

import java.util.List;

/**
 * One page of a book's chapter list.
 */
public class BooksChapterBean extends BaseBean {

    public DataBeanX data;

    @Override
    public boolean isEmpty() {
        // Empty when data is missing or its inner list has no chapters.
        return data == null || data.data == null || data.data.isEmpty();
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {
            public String ChapterID;
            public String ChapterName;

            /**
             * Not sent by the server: set on the client once the chapter has been opened.
             */
            public boolean isRead;
        }
    }
}
