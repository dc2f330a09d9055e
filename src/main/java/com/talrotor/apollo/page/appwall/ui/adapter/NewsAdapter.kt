/*
 * Fills a RecyclerView with app-wall NewsEntity rows, or with a single full-screen placeholder
 * when there is nothing to show. The showEmpty flag, set by setData and updateData, decides the
 * view type of every position, and onCreateViewHolder turns that type into an ItemHolder or an
 * EmptyHolder. ItemHolder binds the icon, title, size, reward and description, forwards taps to
 * the supplied listener, and reports its entry to ReportManager whenever the row is attached. Data
 * must go through setData or updateData so that showEmpty stays in step with items.
 */
package com.talrotor.apollo.page.appwall.ui.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import app.listener.OnItemClickListener
import app.netinfo.DisplayUtils
import com.talrotor.apollo.cms.common.BaseListAdapter
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.Drawables
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.ad.ReportManager

class NewsAdapter(private val listener: OnItemClickListener<NewsEntity>) : BaseListAdapter<NewsEntity, RecyclerView.ViewHolder>() {
    /**
     * This starts as true, so the placeholder shows before any data arrives.
     */
    private var showEmpty: Boolean = true
    private val itemViewType = 0x1
    private val emptyViewType = 0x2

    // An empty list still shows one row: the empty placeholder
    override fun getItemCount(): Int {
        // With 0 items this returns 1, which leaves room for the placeholder; with 3 items it
        // returns 3.
        return if (items.size == 0) 1 else items.size
    }

    fun setData(data: List<NewsEntity>?) {
        // A null or empty list turns the placeholder on: null gives size 0, and 0 <= 0 is true.
        showEmpty = (data?.size ?: 0) <= 0
        super.setItems(data)
    }

    fun updateData(data: List<NewsEntity>) {
        // This is computed from the current and incoming sizes before appending, so adding an
        // empty page to 5 rows keeps the rows: 5 + 0 > 0.
        showEmpty = (items.size + data.size) <= 0
        super.addItems(data)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so the list shows either all rows or only the
        // placeholder.
        return if (showEmpty) emptyViewType else itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemViewType) {
            val view = LayoutInflater.from(parent.context).inflate(com.talrotor.apollo.page.Layout.item_task, parent, false)
            return ItemHolder(view)
        } else if (viewType == emptyViewType) {
            val view = LayoutInflater.from(parent.context).inflate(com.talrotor.apollo.page.Layout.empty_layout, parent, false)
            return EmptyHolder(view)
        } else {
            // Any unknown type falls back to the placeholder layout.
            val view = LayoutInflater.from(parent.context).inflate(com.talrotor.apollo.page.Layout.empty_layout, parent, false)
            return EmptyHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An EmptyHolder has nothing to bind, so only an ItemHolder is filled.
        if (holder is ItemHolder) {
            val data = items[position]
            val glider = Glide.with(AppContext.get()).load(data.icon_url)
            // Glide loads the icon through the application context and shows the default logo
            // until the image arrives. iconView must be present in the item layout, or the !!
            // throws.
            glider.placeholder(Drawables.icon_app_wall_defult_logo).into(holder.iconView!!)
            holder.titleView?.setText(data.title)
            holder.sizeView?.setText(data.size)
            // The size line is hidden when size is null or empty.
            if (!TextUtils.isEmpty(data.size)) {
                holder.sizeView?.setVisibility(View.VISIBLE)
                holder.sizeView?.setText(data.size)
            } else {
                holder.sizeView?.setVisibility(View.GONE)
            }
            // The reward text is a plus sign, the coin count and the unit; for example, 50 coins
            // gives "+50" followed by AppConfig.unit.
            holder.coinsView?.setText("+${data.playStatus?.coins}${AppConfig.unit}")
            holder.descView?.setText(data.description)
        }
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView?
        val titleView: TextView?
        val sizeView: TextView?
        val coinsView: TextView?
        val descView: TextView?

        init {
            iconView = itemView.findViewById(PageViewIds.id_item_task_icon)
            titleView = itemView.findViewById(PageViewIds.id_item_task_name)
            sizeView = itemView.findViewById(PageViewIds.id_item_task_size)
            coinsView = itemView.findViewById(PageViewIds.id_item_task_conis_reward)
            descView = itemView.findViewById(PageViewIds.id_item_task_tips)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is negative while the row has no bound position, so such
                    // taps and any out-of-range positions are dropped before indexing items.
                    val position = adapterPosition
                    if (position < 0 || position >= items.size)
                        return
                    listener.onItemClick(itemView, position, items[position])
                }
            })
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View?) {
                }

                // Report the entry each time its row becomes visible
                override fun onViewAttachedToWindow(v: View?) {
                    // This uses the same range guard as the click handler. A row scrolled off and
                    // back on reports its entry again, so reports are not once per entry.
                    val position = adapterPosition
                    if (position < 0 || position >= items.size)
                        return
                    ReportManager.instance.reportNewsWithContext(itemView.context, items[position])
                }
            })
        }
    }

    inner class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootLayout: RelativeLayout

        init {
            rootLayout = itemView.findViewById(PageViewIds.rl_root_view)
            // The placeholder takes the full screen height, whatever the height of the list
            // itself.
            val screenHeight = DisplayUtils.getScreenHeight(AppContext.get().applicationContext)
            rootLayout.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight))
        }
    }
}
