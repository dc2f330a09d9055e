/*
 * Bound-account response: data holds a list of bound payment accounts plus a delete flag, and each
 * nested level implements Serializable so the whole tree can be Java-serialized.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定账户
 */
public class BindingAccountBean extends BaseBean implements Serializable {

    public DataBean data;

    /**
     * Must stay Serializable along with UserBankListBean, since Java serialization throws
     * NotSerializableException on any reachable field whose class is not serializable.
     */
    public static class DataBean implements Serializable {

        public List<UserBankListBean> UserBankList;

        /**
         * 1已解绑，0已绑定
         */
        public int IsDelete;

        public static class UserBankListBean implements Serializable {
            public String ID;
            public String AddTime;
            public String Mobile;
            public String NickName;
            public String BankName;

            /**
             * 银行卡类型 1 银行卡 2 支付宝
             */
            public int BindType;
            /**
             *银行卡号 或者支付宝账户
             */
            public String BankCardNumber;
            /**
             *银银行卡账户  或者支付宝名称
             */
            public String BankUserName;
            public String UpdateTime;
            public String UserID;
        }
    }

}
