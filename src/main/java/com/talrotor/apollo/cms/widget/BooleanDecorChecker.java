/*
 * Implements the divider decoration's check hook so it answers false for every position and
 * parent, whatever the stored builder holds.
 */
package com.talrotor.apollo.cms.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Decor checker which always provides false.
 */
class BooleanDecorChecker implements DividerDecoration.DecorChecker {

    final DividerDecoration.Builder builder;


    BooleanDecorChecker(DividerDecoration.Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean check(int position, RecyclerView parent) {
        return false;
    }
}
