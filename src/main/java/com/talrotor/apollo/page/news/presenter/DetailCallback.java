/*
 * Copies the article detail response into ReadRewardPresenter's reward fields, which the countdown
 * and coin callbacks read later. It then sets the view's read state from that response.
 */
package com.talrotor.apollo.page.news.presenter;

import android.text.TextUtils;

import app.ad.network.callback.ApiCallback;
import com.talrotor.apollo.cms.model.DetailEntity;

class DetailCallback extends ApiCallback<DetailEntity> {

    final ReadRewardPresenter rewardPresenter;

    DetailCallback(ReadRewardPresenter readRewardPresenter) {
        rewardPresenter = readRewardPresenter;
    }

    @Override
    public void onSuccess(DetailEntity detailEntity) {
        // readState comes straight from the server's read flag, and a value of 1 blocks
        // startCountdown.
        rewardPresenter.readState = detailEntity.isReaded;
        rewardPresenter.adUrl = detailEntity.adurl;
        rewardPresenter.openType = detailEntity.opentype;
        rewardPresenter.sessionId = detailEntity.sid;
        rewardPresenter.type = detailEntity.type;
        rewardPresenter.slotId = detailEntity.slot_id;
        rewardPresenter.delay = detailEntity.delay;
        rewardPresenter.readSeconds = detailEntity.read_second;

        // Not yet read gives view state 1. Already read gives state 4 without an ad URL and state
        // 3 with one, the same values CountdownObserver sends when a read completes. Any other
        // value leaves the view state unchanged.
        if (rewardPresenter.readState == 0) {
            rewardPresenter.view.setReadState(1);
        } else if (rewardPresenter.readState == 1) {
            if (TextUtils.isEmpty(rewardPresenter.adUrl)) {
                rewardPresenter.view.setReadState(4);
            } else {
                rewardPresenter.view.setReadState(3);
            }
        }

        rewardPresenter.view.showAwardSwitch(detailEntity.showAwardSwitch);
    }

    /**
     * A failure leaves the presenter fields at their previous values.
     */
    @Override
    public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
    }
}
