/*
 * Scroll listener that asks the list presenter for more items when the last adapter item is fully
 * shown at the list's bottom edge.
 */
package com.talrotor.apollo.page.news.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final NewsListView listView;

    LoadMoreScrollListener(NewsListView view) {
        listView = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The last attached child is the lowest laid-out row in the vertical LinearLayoutManager
        // that NewsListView installs. It is null when nothing is laid out.
        View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
        if (view != null) {
            int bottomY = view.getBottom();
            int rvBottomY = recyclerView.getBottom() - recyclerView.getPaddingBottom();
            int position = recyclerView.getLayoutManager().getPosition(view);
            // The row must end exactly at the padded bottom and also be the final adapter
            // position, so a partly visible last row does not trigger a load.
            if (bottomY == rvBottomY && position == recyclerView.getLayoutManager().getItemCount() - 1) {
                // Load action 3 is skipped when the list is empty or when the adapter reports
                // nothing more.
                if (listView.newsAdapter.getItems().size() != 0 && listView.newsAdapter.hasMore) {
                    listView.presenter.applyLoadAction(3);
                }
            }
        }
    }
}
