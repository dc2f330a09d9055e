/*
 * Hosts the feedback screen: two SubmitFeedbackFragment pages, created with 0 and 1 and titled
 * from titles, in a ViewPager linked to a DynamicPagerIndicator. init sets the title and turns the
 * header's "other" view into a visible "反馈记录" button with its own click listener. initData reads
 * the starting page from the "position" extra and then builds the pager.
 */
package com.pelrorex.redpacket.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.view.adapter.TabLayoutFragmentPagerAdapter;
import com.pelrorex.redpacket.view.fragment.SubmitFeedbackFragment;
import com.pelrorex.redpacket.widget.tabLayout.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈主页，包含建议和咨询
 */
public class FeedbackActivity extends BaseActivity {
  @BindView(R.id.other)
  TextView other;
  @BindView(R.id.tablayout)
  DynamicPagerIndicator tablayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  private List<Fragment> mFragments = new ArrayList<>();
  /**
   * The order must match the fragment order in setupViewPager, because the adapter pairs titles
   * with pages by index.
   */
  public static String[] titles = {"建议", "咨询"};
  /**
   * Expected to be 0 or 1, since only two pages exist.
   */
  private int initialPosition = 0;

  @Override
  protected void init(Bundle savedInstanceState) {
    initTitleBar("意见反馈");
    other.setText("反馈记录");
    other.setTextColor(Color.parseColor("#FFFFFF"));
    other.setVisibility(View.VISIBLE);
    other.setOnClickListener(new FeedbackOpenClickListener(FeedbackActivity.this));
  }

  private void setupViewPager() {
    // Index 0 and 1 line up with titles[0] and titles[1].
    mFragments.add(SubmitFeedbackFragment.newInstance(0));
    mFragments.add(SubmitFeedbackFragment.newInstance(1));
    // The indicator is linked only after the adapter is set, so it can read the pages and titles.
    viewpager.setAdapter(new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles));
    tablayout.setViewPager(viewpager);
    // A limit equal to the page count keeps both fragments alive, so text typed on one tab
    // survives a switch to the other.
    viewpager.setOffscreenPageLimit(mFragments.size());
    viewpager.setCurrentItem(initialPosition);
    viewpager.addOnPageChangeListener(new FeedbackPageChangeListener(FeedbackActivity.this));
  }


  @Override
  protected void initData() {
    // Read before setupViewPager, because the pager's first page comes from this value; a missing
    // extra opens the first tab.
    initialPosition = getIntent().getIntExtra("position", 0);
    setupViewPager();
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_feedback;
  }
}
