/*
 * RecyclerView that calls onLoadMore when scrolling stops with the last adapter item visible.
 * checkLoadMore runs in each constructor and on every scroll state change, and it returns early
 * while no layout manager is set.
 */
package com.talrotor.apollo.cms.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public abstract class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        super(context);
        checkLoadMore();
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        checkLoadMore();
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkLoadMore();
    }

    @SuppressWarnings("all")
    private void checkLoadMore() {
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException.
        LinearLayoutManager linearlayoutmanager = (LinearLayoutManager) (getLayoutManager());
        if (linearlayoutmanager == null) {
            return;
        }
        final int last_pos_in_recyclerview = linearlayoutmanager.findLastVisibleItemPosition();
        final int child_count = linearlayoutmanager.getChildCount();
        final int item_count = linearlayoutmanager.getItemCount();
        final int stat = this.getScrollState();
        // With 20 items, the last visible position is 19 and the idle state triggers loading. The
        // child_count guard matters for an empty list: there the last visible position is -1,
        // which equals item_count - 1 = -1.
        if (child_count > 0 && last_pos_in_recyclerview == item_count - 1 && stat == SCROLL_STATE_IDLE) {
            //滚动到底部了，加载更多
            onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        checkLoadMore();
    }

    protected abstract void onLoadMore();


}
