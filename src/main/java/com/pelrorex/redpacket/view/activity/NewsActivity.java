/*
 * Hosts the fragment that AdManager supplies in the news_frameLayout container. The close button,
 * wired through @OnClick, finishes the activity.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;
import com.talrotor.apollo.cms.api.AdManager;

public class NewsActivity extends BaseActivity {


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
       Fragment fragment= AdManager.getInstance().getUgcFragment();
       // replace swaps out any fragment already in the container rather than stacking a second
       // one.
       getSupportFragmentManager().beginTransaction().replace(R.id.news_frameLayout,fragment).commit();

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_news;
    }

    @OnClick(R.id.img_finish)
    public void onViewClicked() {
        finish();
    }
}
