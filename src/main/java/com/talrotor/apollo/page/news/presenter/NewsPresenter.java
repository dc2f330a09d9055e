/*
 * Presenter for the news tab screen. It fetches the channel list and the red packet count, and it
 * listens on three event bus topics that trigger those fetches or a refresh of the current
 * channel. Results and events reach the TabView through ChannelListCallback, RedPacketCallback and
 * the consumer classes, each of which reads its package-private view field. The constructor makes
 * the subscriptions, and unregister releases them.
 */
package com.talrotor.apollo.page.news.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ad.network.ApiClient;
import app.ad.network.callback.RxSchedulers;
import app.netinfo.EventBus;
import app.usersettings.UserSettings;
import com.talrotor.apollo.page.callback2.TabPresenter;
import com.talrotor.apollo.page.callback2.TabView;

public class NewsPresenter implements TabPresenter {

    TabView view;
    private Observable<Boolean> updateTabSubject;
    private Observable<Boolean> refreshNewsSubject;
    private Observable<Boolean> packetCountSubject;

    public NewsPresenter(TabView tabView) {
        this.view = tabView;
        subscribeEvents();
    }

    public void subscribeEvents() {
        // Each topic's observable is kept so that unregister can pass the same instance back.
        // Delivery moves to the main thread because the consumers update views.
        updateTabSubject = EventBus.getInstance().register("update_tab_info", Boolean.class);
        updateTabSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateTabConsumer(this), new UpdateTabErrorConsumer(this));

        refreshNewsSubject = EventBus.getInstance().register("refresh_news_data", Boolean.class);
        refreshNewsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshNewsConsumer(this), new RefreshNewsErrorConsumer(this));

        packetCountSubject = EventBus.getInstance().register("update_packet_count", Boolean.class);
        packetCountSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PacketCountConsumer(this), new PacketCountErrorConsumer(this));
    }

    @Override
    public void unregister() {
        // Uses the same topic names as subscribeEvents, so each registration is matched.
        EventBus.getInstance().unregister("update_tab_info", updateTabSubject);
        EventBus.getInstance().unregister("refresh_news_data", refreshNewsSubject);
        EventBus.getInstance().unregister("update_packet_count", packetCountSubject);
    }

    @Override
    public void loadTabs() {
        fetchChannels();
    }

    final void fetchChannels() {
        // The app key from UserSettings goes with the request, and the callback either shows the
        // user channels or sets error status 4.
        ApiClient.INSTANCE.getNewsInfoApi().getChannels("http://feedapi.newsapp.example/apollo/v1/news/channels", UserSettings.getUgcAppKey())
                .compose(RxSchedulers.applySchedulers()).subscribe(new ChannelListCallback(this));
    }

    @Override
    public void fetchRedPacket() {
        // The callback passes the result to showRewardPacket, and failures are ignored.
        ApiClient.INSTANCE.getNewsInfoApi().getRedPacket(UserSettings.getUgcAppKey())
                .compose(RxSchedulers.applySchedulers()).subscribe(new RedPacketCallback(this));
    }
}
