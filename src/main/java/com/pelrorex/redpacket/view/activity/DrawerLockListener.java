/*
 * Locks the activity's DrawerLayout closed whenever the drawer closes and unlocks it whenever the
 * drawer opens. While locked, swiping cannot open the drawer, so only code opens it; once it is
 * open, the user can swipe it shut.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keep the drawerlayout locked until it is opened
 */
class DrawerLockListener implements DrawerLayout.DrawerListener {

    final NovelReadActivity activity;

    DrawerLockListener(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    /**
     * The activity's mDrawerLayout is read at each callback, so it must be set before this
     * listener fires.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
