/*
 * Invitation records: data wraps a list of invited users with nickname, head URL, long creation
 * date, bonus and user ID.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * <p>
 * 邀请记录
 */
public class InvitationRecordBean extends BaseBean {

    public DataBeanX data;

    /**
     * Empty when the wrapper is null or its list has no entries.
     */
    @Override
    public boolean isEmpty() {
        return data == null || data.data.isEmpty();
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {
            public String NickName;
            public String HeadUrl;
            public long CreateDate;
            public double Bonus;
            public String UserID;
        }
    }
}
