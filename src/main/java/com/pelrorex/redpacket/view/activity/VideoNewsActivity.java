/*
 * Shows video news channels as pages in a ViewPager with a DynamicPagerIndicator on top. init
 * reads the start page, and initData shows a loading dialog and asks YLFeedRequest for channels
 * through VideoNewsChannelSubscriber. setupViewPager builds the adapter from mFragments and
 * channelTitles, so both lists must be filled, in matching order, before it runs.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.view.adapter.TabLayoutFragmentPagerAdapter2;
import com.pelrorex.redpacket.widget.tabLayout.DynamicPagerIndicator;
import com.draralio.sdk.net.request.YLFeedRequest;

import java.util.ArrayList;
import java.util.List;

public class VideoNewsActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    DynamicPagerIndicator tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    List<Fragment> mFragments = new ArrayList<>();
    List<String> channelTitles = new ArrayList<>();
    private int startPosition = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Falls back to page 0 when the caller sets no position extra.
        startPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initData() {
        initTitleBar("视频新闻");
        showLoadingDialog(null, true);
        // Both lists are emptied before the request, so running initData again does not add pages
        // twice.
        channelTitles.clear();
        mFragments.clear();
        YLFeedRequest.instance().getChannels(new VideoNewsChannelSubscriber(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video_news;
    }

    final void setupViewPager() {
        TabLayoutFragmentPagerAdapter2 adapter = new TabLayoutFragmentPagerAdapter2(getSupportFragmentManager(), mFragments, channelTitles);
        viewpager.setAdapter(adapter);
        tablayout.setViewPager(viewpager);
        // Setting the limit to the fragment count keeps every page alive instead of recreating it,
        // e.g. five channels keep all five fragments.
        viewpager.setOffscreenPageLimit(mFragments.size());
        // startPosition must be a valid index into mFragments, so the list must not be empty when
        // this runs.
        viewpager.setCurrentItem(startPosition);
        viewpager.addOnPageChangeListener(new VideoNewsPageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
