/*
 * Passes the red packet response from NewsPresenter.fetchRedPacket to the tab view's badge.
 * Failures are ignored, so the badge keeps its last state.
 */
package com.talrotor.apollo.page.news.presenter;

import app.ad.network.callback.ApiCallback;
import com.talrotor.apollo.cms.model.RedPacketEntity;

class RedPacketCallback extends ApiCallback<RedPacketEntity> {

    final NewsPresenter presenter;

    RedPacketCallback(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void onSuccess(RedPacketEntity redPacketEntity) {
        presenter.view.showRewardPacket(redPacketEntity);
    }

    @Override
    public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
    }
}
