/*
 * Native module list response whose data is a flat list of module entries, each pairing display
 * text and an image URL with int type codes and a target URL.
 */
package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

import java.util.List;

/**
 * 原生模块接口
 */
public class ModularBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public int ID;
        public String ModuleName;
        public String ImgUrl;
        public String Title;
        public int Times;
        public int ModuleType;
        public String Subtitle;

        /**
         * 跳转类型 1 app 内部  3外链
         */
        public int AGoType;
        public String AUrl;
        public String Nonce;
    }

}
