/*
 * Supplies a list of fragments as ViewPager pages, with tab titles taken by position from a
 * parallel array.
 */
package com.pelrorex.redpacket.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;


    public TabLayoutFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed on
        // notifyDataSetChanged and rebuild it instead of keeping it in place.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or too short titles array yields an empty title; with three fragments and two
        // titles, the third tab is blank.
        if (null == titles || position >= titles.length){
            return "";
        }
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count follows fragments, not titles, and is zero when the list is null.
        return fragments == null ? 0 : fragments.size();
    }
}
