/*
 * Handles the reply to the read-coin request from ReadRewardPresenter.loadCoins by showing the
 * coins and moving the detail view's read state.
 */
package com.talrotor.apollo.page.news.presenter;

import android.text.TextUtils;

import app.ad.network.callback.ApiCallback;
import com.talrotor.apollo.cms.model.CoinEntity;

class CoinCallback extends ApiCallback<CoinEntity> {

    final ReadRewardPresenter rewardPresenter;

    CoinCallback(ReadRewardPresenter readRewardPresenter) {
        rewardPresenter = readRewardPresenter;
    }

    @Override
    public void onSuccess(CoinEntity coinEntity) {
        if (coinEntity != null) {
            rewardPresenter.view.showCoins(coinEntity.coins);
            // With no ad URL, readState goes back to 0, so startCountdown accepts a new countdown.
            // The view gets read state 1 either way.
            if (TextUtils.isEmpty(rewardPresenter.adUrl)) {
                rewardPresenter.readState = 0;
            }

            rewardPresenter.view.setReadState(1);

        }
    }

    @Override
    public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
        // A failure changes the view only when there is no ad URL.
        if (TextUtils.isEmpty(rewardPresenter.adUrl)) {
            rewardPresenter.view.setReadState(4);
        }
    }
}
