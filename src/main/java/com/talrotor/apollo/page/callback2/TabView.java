package com.talrotor.apollo.page.callback2;

import com.talrotor.apollo.cms.model.RedPacketEntity;
import com.talrotor.apollo.cms.model.TabEntity;

import java.util.List;

/**
 * View side of the channel tabs with their red packet entry.
 */
public interface TabView {
    void showTabs(List<TabEntity> tabs);

    void setDataStatus(int status);

    void showRewardPacket(RedPacketEntity redPacketEntity);

    void refreshCurrentChannel();
}
