/*
 * Plain data holder for SDK settings; pageNum defaults to 6.
 */
package com.talrotor.apollo.cms.model;

import java.io.Serializable;

public class SdkInfo implements Serializable {
    public String unit;
    public String timeAwardSlotId;
    //0 不显示搜索 1显示搜索
    public int showSearch;
    //分页个数
    public int pageNum = 6;
}
