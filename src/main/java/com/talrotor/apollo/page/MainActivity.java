/*
 * Shows a single screen that sets its layout and then places one InformationFragment, built from a
 * NewsConfig, into a container view. The layout must already be set when the fragment transaction
 * runs.
 */
package com.talrotor.apollo.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.talrotor.apollo.cms.model.NewsConfig;
import com.talrotor.apollo.page.news.ui.fragment.InformationFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before addFragment, so that the container PageViewIds.fragment1 can be found among
        // this activity's views.
        setContentView(Layout.activity_main);


        // The chained setters configure one NewsConfig: tab text size 16, AppColors.color_999999
        // as the default tab color, and AppColors.color_d73737 for both the indicator and the
        // theme.
        addFragment(InformationFragment.Companion.newInstance(new NewsConfig()
                .setDefaultTabTextSize(16)
                .setDefaultTabColor(AppColors.color_999999)
                .setIndicatorTabColor(AppColors.color_d73737)
                .setThemeColors(AppColors.color_d73737)
        ));
    }

    /**
     * commit() schedules the add transaction rather than running it at once, so the fragment is
     * not yet attached when onCreate returns.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(PageViewIds.fragment1,fragment)
                .commit();
    }
}
