/*
 * Reacts to channel refresh events that carry a channel name. Only for the single list it was
 * built for, it starts a swipe-style refresh on that list's presenter.
 */
package com.talrotor.apollo.page.news.presenter;

import android.text.TextUtils;

import com.talrotor.apollo.page.callback2.ListView;
import io.reactivex.functions.Consumer;

class ChannelRefreshConsumer implements Consumer<String> {

    final NewsListPresenter presenter;
    final String channelName;
    final ListView view;

    ChannelRefreshConsumer(NewsListPresenter newsListPresenter, String s, ListView listView) {
        presenter = newsListPresenter;
        channelName = s;
        view = listView;
    }

    @Override
    public void accept(String s) throws Exception {
        onChannelMatched(s);
    }

    public void onChannelMatched(String channel) {
        if (TextUtils.equals(channel, channelName)) {
            // Refresh runs only when swipe refresh is enabled and the presenter's hasMore flag is
            // set. hasMore is cleared first, so a second matching event is ignored until something
            // sets the flag again.
            if (view.isRefreshEnabled() && presenter.hasMore) {
                presenter.hasMore = false;
                view.setRefreshing(true);
                presenter.applyLoadAction(1);
            }
        }
    }
}
