/*
 * Daily bill response whose data wraps a nested list of fund-flow records; isEmpty checks both
 * levels.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 日账单详情
 */
public class BillDetailsBean extends BaseBean {

    public DataBeanX data;

    /**
     * Returns true when the wrapper is null or its record list is empty; a wrapper holding two
     * records gives false.
     */
    @Override
    public boolean isEmpty() {
        return data == null || data.data.isEmpty();
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public static class DataBean {

            /**
             * 1收入，2提现
             */
            public int FlowType;
            public String NickName;
            public String Balance;
            public double CurBalance;
            public long AddTime;
            public String Title;
            public String FundFlowID;
            public String Remark;
        }
    }

}
