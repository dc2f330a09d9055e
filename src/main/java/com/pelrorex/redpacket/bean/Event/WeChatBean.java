/*
 * Carries a code string and an integer type together as one event payload.
 */
package com.pelrorex.redpacket.bean.Event;

public class WeChatBean {
    public String Code;
    public int WeixinType;

    public WeChatBean(String code, int weixinType) {
        Code = code;
        WeixinType = weixinType;
    }
}
