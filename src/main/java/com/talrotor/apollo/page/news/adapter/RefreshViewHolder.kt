/*
 * Finds the refresh image once at construction and gives it a RefreshClickListener carrying the
 * type passed in. Nothing rebinds this holder afterwards.
 */
package com.talrotor.apollo.page.news.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.talrotor.apollo.page.PageViewIds

/**
 * 推荐刷新底图。
 */
class RefreshViewHolder(itemView: View, type: Int) : RecyclerView.ViewHolder(itemView) {
    private val refreshImage: ImageView? = itemView.findViewById(PageViewIds.id_item_news_list_last_refresh)

    init {
        // The safe call skips the listener when the layout has no view with this id.
        refreshImage?.setOnClickListener(RefreshClickListener(type))
    }
}
