/*
 * Version response: data carries update info (version type, name, IsUpdate, download URL, title,
 * remark), several rule texts, domain and IP URLs, and int flags IsHide and IsPopInvite.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 *  版本信息bean
 */
public class VersionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int ID;
        public String AppCode;
        public int VersionType;
        public String VersionName;
        public int IsUpdate;
        public String DownUrl;
        public String Title;
        public String Remark;
        public String NewsRule;
        public String RegAgree;
        public String ReadRule;
        public String VideoRule;
        public String DomainUrl;
        public String IPUrl;
        public int IsHide;
        public String JumpUrl;
        public int IsPopInvite;
    }
}
