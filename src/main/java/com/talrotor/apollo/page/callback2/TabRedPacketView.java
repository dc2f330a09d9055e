/*
 * Callbacks a tabbed screen implements to show its tabs, show or hide a red packet entry, and
 * select a tab by index.
 */
package com.talrotor.apollo.page.callback2;

import com.talrotor.apollo.cms.model.RedPacketEntity;
import com.talrotor.apollo.cms.model.TabEntity;

import java.util.List;

public interface TabRedPacketView {
    void showTabs(List<TabEntity> tabEntities);
    void showRedPacket(RedPacketEntity redPacketEntity);
    void hideRedPacket();

    void setCurrentTab(int index);
}
