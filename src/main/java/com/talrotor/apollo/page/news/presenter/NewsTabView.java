/*
 * Tab view for the news section. It hosts one NewsFragment per channel in a ViewPager with a tab
 * indicator, and it owns a NewsPresenter that loads channels and the red packet count. The
 * presenter and its callbacks call back into showTabs, setDataStatus, showRewardPacket and
 * refreshCurrentChannel. The channel list last shown is kept in tabs, so a refresh event can be
 * matched to the page on screen.
 */
package com.talrotor.apollo.page.news.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.talrotor.apollo.cms.model.NewsConfig;
import com.talrotor.apollo.cms.model.RedPacketEntity;
import com.talrotor.apollo.cms.model.TabEntity;
import com.talrotor.apollo.cms.widget.indicator.TabPagerIndicator;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.callback2.TabPresenter;
import com.talrotor.apollo.page.callback2.TabView;
import com.talrotor.apollo.page.news.adapter.NewsPagerAdapter;
import com.talrotor.apollo.page.news.ui.activity.NewsTabEditActivity;
import com.talrotor.apollo.page.news.ui.fragment.NewsFragment;
import app.netinfo.EventBus;

import java.util.List;

public class NewsTabView extends SlideAnimations implements TabView {

    private Context context;
    private TabPresenter presenter;
    private NewsConfig config;
    private NewsPagerAdapter pagerAdapter;

    TabPagerIndicator tabIndicator;
    ViewPager viewPager;
    ImageView addTabView;
    LinearLayout dataStatusLayout;
    ImageView noDataView;

    RelativeLayout readRewardLayout;
    TextView readRewardText;

    List<TabEntity> tabs;

    public NewsTabView(RxFragment fragment, View v, NewsConfig config) {
        this.context = fragment.getContext();
        this.config = config;
        this.pagerAdapter = new NewsPagerAdapter(fragment.getChildFragmentManager());
        // Creating the presenter subscribes it to its event bus topics at once.
        presenter = new NewsPresenter(this);

        bindViews(v);
        setupViews();
    }

    private void bindViews(View v) {
        tabIndicator = (TabPagerIndicator) v.findViewById(PageViewIds.tab_layout);
        viewPager = (ViewPager) v.findViewById(PageViewIds.page_vp);
        addTabView = (ImageView) v.findViewById(PageViewIds.iv_tab_add);
        dataStatusLayout = (LinearLayout) v.findViewById(PageViewIds.id_layout_data_status_layout);
        noDataView = (ImageView) v.findViewById(PageViewIds.iv_nodata);

        readRewardLayout = (RelativeLayout) v.findViewById(PageViewIds.id_fragment_news_list_read_reward_layout);
        readRewardText = (TextView) v.findViewById(PageViewIds.id_fragment_news_list_read_reward_text);
    }

    private void setupViews() {
        // Tab styling is applied only when a config was passed in.
        if (config != null)
            config.setTabStyle(tabIndicator, context);

        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabIndicator.setCurrentItem(0);
        addTabView.setOnClickListener(new AddTabClickListener(this));
    }

    public void loadInitialTabs() {
        // Channels are requested only while the pager is empty, so calling this again after tabs
        // are shown does nothing.
        if (pagerAdapter.getCount() == 0) {
            presenter.loadTabs();
        }
    }

    public void refreshTabs() {
        presenter.unregister();
    }

    @Override
    public void showTabs(List<TabEntity> dataBeans) {
        tabs = dataBeans;
        // Existing fragments are cleared and rebuilt in the order received, so repeated calls
        // replace the tabs rather than append to them.
        pagerAdapter.clearFragments();
        tabIndicator.setVisibility(View.VISIBLE);
        addTabView.setVisibility(View.VISIBLE);

        for (TabEntity tab : dataBeans) {
            NewsFragment fragment = NewsFragment.newInstance(tab.name, tab.channel);
            pagerAdapter.addFragment(fragment, tab.name);
        }

        // The indicator is bound again after the adapter is refilled.
        tabIndicator.setViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
        // The offscreen limit equals the page count, so with 8 channels all 8 fragments stay
        // alive.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        tabIndicator.scrollToChild(tabIndicator.getPosition(), 100.0F);
    }

    @Override
    public void setDataStatus(int status) {
        // Statuses 1, 2 and 4 show the status layout and 3 hides it. Any other value leaves it as
        // it is.
        if (status == 1) {
            dataStatusLayout.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            dataStatusLayout.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            dataStatusLayout.setVisibility(View.GONE);
        } else if (status == 4) {
            dataStatusLayout.setVisibility(View.VISIBLE);
        }
    }

    public void openTabEdit() {
        Intent intent = new Intent(context, NewsTabEditActivity.class);
        context.startActivity(intent);
    }

    public void loadRewardPacket() {
        presenter.fetchRedPacket();
    }

    @Override
    public void showRewardPacket(RedPacketEntity redPacketEntity) {
        // The badge shows "x" followed by the award count, for example x3. A count of zero or less
        // hides it.
        if (redPacketEntity.getInfo_award_num() > 0) {
            readRewardLayout.setVisibility(View.VISIBLE);
            readRewardText.setText("x" + redPacketEntity.getInfo_award_num());
        } else {
            readRewardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshCurrentChannel() {
        // The current page is posted as a refresh_news event only when its index falls inside
        // tabs. Before showTabs runs, tabs is null and nothing is posted.
        if (tabs != null && viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < tabs.size()) {
            EventBus.getInstance().post("refresh_news", tabs.get(viewPager.getCurrentItem()).channel);
        }
    }
}
