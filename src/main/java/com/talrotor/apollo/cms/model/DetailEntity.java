/*
 * Plain data holder for a detail item: ids, type, open type, timing values, ad URL, slot id, read
 * state and award popup switch.
 */
package com.talrotor.apollo.cms.model;

public class DetailEntity {
    public int sid;
    public int type;
    public String desc;
    public int opentype;
    public int delay;
    public int read_second;
    public String adurl;
    public String slot_id;
    public int isReaded;//是否已阅读
    public int showAwardSwitch;//是否显示金币领取弹窗
}
