/*
 * My-prize response: data wraps a list of prizes with an int PrizeID and string name, add time and
 * picture URL.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 我的奖品
 */
public class MyPrizeBean extends BaseBean {

    public DataBeanX data;

    /**
     * True for a null wrapper or an empty list.
     */
    @Override
    public boolean isEmpty() {
        return data == null || data.data.isEmpty();
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {
            public int PrizeID;
            public String PrizeName;
            public String AddTime;
            public String PicUrl;
        }
    }

}
