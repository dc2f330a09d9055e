/*
 * Binds hot-search entries to rows that show a title and, for entries whose hot value is 1, a tip
 * icon. Clicks go to the listener given at construction, along with the row's title view, the
 * position and the entry. Entries that carry a sid also get the screen width and measured row
 * height written into them. They also get a touch listener that stores the press and release
 * coordinates on the entry as strings.
 */
package com.talrotor.apollo.page.search.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.sdk.manager.AppContext
import app.listener.OnItemClickListener
import app.netinfo.NetInfoManager
import com.talrotor.apollo.cms.common.BaseListAdapter
import com.talrotor.apollo.cms.model.SearchEntity
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds

/**
 * 热搜
 */
class SearchAdapter(private val listener: OnItemClickListener<SearchEntity.Detail>) : BaseListAdapter<SearchEntity.Detail, SearchAdapter.SearchHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(Layout.item_hot, parent, false)
        return SearchHolder(itemView)
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val detail = items[position]
        holder.titleView?.text = detail.title
        // Any hot value other than 1 hides the icon. Both branches set the visibility because a
        // recycled holder keeps whatever visibility it had last.
        if (detail?.hot == 1) {
            holder.tipsView?.visibility = View.VISIBLE
        } else {
            holder.tipsView?.visibility = View.GONE
        }
        // Holders are reused, so an entry without a sid clears the listener below; otherwise a
        // previous entry's listener would keep writing coordinates into that other entry.
        if (!TextUtils.isEmpty(detail.sid)) {
            detail.ad_width = NetInfoManager.getScreenWidth(AppContext.getContext()).toString()
            detail.ad_height = NetInfoManager.measureViewHeight(holder.itemView).toString()
            holder.itemView.setOnTouchListener { v, event ->
                if (!TextUtils.isEmpty(detail?.sid)) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        detail.clickDownX = event.x.toString()
                        detail.clickDownY = event.y.toString()
                        detail.clickViewDownX = event.x.toString()
                        // The view-relative y is the touch y minus the view height, so a press at
                        // y 30 in a 120-pixel row is stored as -90.
                        detail.clickViewDownY = (event.y - v.height).toString()
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        detail.clickUpX = event.x.toString()
                        detail.clickUpY = event.y.toString()
                        detail.clickViewUpX = event.x.toString()
                        detail.clickViewUpY = (event.y - v.height).toString()
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener set in
                // SearchHolder still fires.
                false
            }
        } else {
            holder.itemView.setOnTouchListener(null)
        }
    }

    inner class SearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tipsView: ImageView? = itemView.findViewById(PageViewIds.id_item_tips)

        val titleView: TextView? = itemView.findViewById(PageViewIds.id_item_hot)

        init {
            itemView.setOnClickListener {
                // The position is read when the click happens. The range check drops clicks where
                // it is -1 (no position) or outside the current items, which can happen while the
                // list changes.
                val position = adapterPosition
                if (position >= 0 && position < items.size) {
                    listener.onItemClick(titleView, position, items[position])
                }
            }
        }
    }

}
