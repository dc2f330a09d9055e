/*
 * Plain data holder for a news feed response: a status, two key strings and a list of Data
 * entries, each with image lists.
 */
package com.talrotor.apollo.cms.model;

import java.util.List;

@SuppressWarnings("all")
public class EasternNewsEntity {
    public int stat = 1;
    public String endkey = "";
    public String newkey = "";
    public List<Data> data;

    /**
     * Data and Img are non-static inner classes, so creating one directly needs an enclosing
     * EasternNewsEntity instance.
     */
    public class Data {
        public int hotnews;
        public int isrecom;
        public int isvideo;
        public int miniimg_size;
        public List<Img> miniimg;
        public List<Img> lbimg;
        public String ts;
        public String id;
        public String type;
        public String url;
        public String pk;
        public String topic;
        public String source;

        public String rowkey;//详情id
    }


    public class Img {
        /**
         * Image sizes are kept as strings, not numbers.
         */
        public String imgheight;
        public String imgwidth;
        public String src;
    }


}
