package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.LocalNewsPresenter;
import com.pelrorex.redpacket.view.adapter.TabLayoutFragmentPagerAdapter;
import com.pelrorex.redpacket.view.fragment.LocalNewsFragment;
import com.pelrorex.redpacket.widget.tabLayout.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Local news: one LocalNewsFragment page per entry of tabTitles; page i loads the category
 * tabTitles[i]. The pages send their own requests, so this screen has none to answer.
 */
public class LocalNewsActivity extends BaseRequestActivity<LocalNewsPresenter, BaseBean> {
    @BindView(R.id.tablayout)
    DynamicPagerIndicator tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> mFragments = new ArrayList<>();
    public static String[] tabTitles = {"头条", "社会", "国内", "国际", "娱乐", "体育", "军事", "科技", "财经", "时尚"};

    @Override
    protected LocalNewsPresenter setPresenter() {
        return new LocalNewsPresenter(this);
    }

    @Override
    protected void reRequest() {
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("本地新闻");
    }

    @Override
    protected void initData() {
        // Fragment i reads tabTitles[i] as its category, so the two stay in the same order.
        for (int i = 0; i < tabTitles.length; i++) {
            mFragments.add(LocalNewsFragment.newInstance(i));
        }
        viewpager.setAdapter(new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles));
        tablayout.setViewPager(viewpager);
        viewpager.setOffscreenPageLimit(mFragments.size());
        viewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_local_news;
    }
}
