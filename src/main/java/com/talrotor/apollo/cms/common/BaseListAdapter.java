/*
 * Base RecyclerView adapter holding items in a list. addItems appends and notifies only the
 * inserted range, while setItems and clearItems replace the contents and refresh everything.
 * getItem returns null outside the valid range, and item ids equal positions.
 */
package com.talrotor.apollo.cms.common;

import android.support.v7.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("all")
public abstract class BaseListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    protected final List<T> items = new LinkedList<>();

    public List<T> getItems() {
        return items;
    }

    public void onItemRangeChanged(int start_pos, final int items_count) {
    }

    protected int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Null is ignored. With 5 items, adding 3 gives start 5 and notifies 3 inserted items at
     * positions 5 to 7.
     */
    public void addItems(List<T> data) {
        if (data == null) return;
        // 插入起点为追加前的末尾位置
        final int start = getItemCount();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clearItems() {
        final int cnt = getItemCount();
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        // Null leaves the current items in place, while an empty list clears them.
        if (data == null) return;
        items.clear();
        items.addAll(0, data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    public T getItem(int position) {
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items are inserted before it.
        return position;
    }


}
