/*
 * Receives the result of the channel list request that NewsPresenter starts, and pushes that
 * result to the presenter's tab view.
 */
package com.talrotor.apollo.page.news.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import app.ad.network.callback.ApiCallback;
import com.talrotor.apollo.cms.model.TabListEntity;
import app.ad.sdk.manager.AppContext;

class ChannelListCallback extends ApiCallback<TabListEntity> {

    final NewsPresenter presenter;

    ChannelListCallback(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void onSuccess(TabListEntity tabListEntity) {
        // Status 3 hides the data status layout in NewsTabView before the tabs are rebuilt from
        // the user's channels.
        presenter.view.setDataStatus(3);
        presenter.view.showTabs(tabListEntity.getUserChannels());
    }

    @Override
    public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
        // A toast appears only when the server sent a message, but status 4 is set either way,
        // which shows the status layout.
        if (!TextUtils.isEmpty(errorMsg)) {
            Toast.makeText(AppContext.get(), errorMsg, Toast.LENGTH_LONG).show();
        }
        presenter.view.setDataStatus(4);
    }
}
