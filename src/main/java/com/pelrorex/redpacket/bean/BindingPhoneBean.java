package com.pelrorex.redpacket.bean;

import com.frame.bean.BaseBean;

/**
 * 更新绑定手机响应
 */
public class BindingPhoneBean extends BaseBean {
}
