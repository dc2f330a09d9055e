/*
 * Subclasses JPush's JCommonService and adds no behaviour of its own.
 */
package com.pelrorex.redpacket.receiver;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
    public JpushService() {
        super();
    }
}
