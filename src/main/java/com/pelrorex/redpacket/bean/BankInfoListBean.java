/*
 * Response carrying a flat list of bank entries, each with a code, a serial number and a bank
 * name.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 银行卡列表
 */
public class BankInfoListBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String Code;
        public String SerialNo;
        public String BankName;
    }

}
