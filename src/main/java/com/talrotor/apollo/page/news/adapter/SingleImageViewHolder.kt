/*
 * Binds a single-image news entity on top of NewsItemHolder, whose bind runs first. The
 * constructor caches the title and image views and attaches a FeedExposureListener once. Each bind
 * stores the entity, picks the title colour from the entity type and read state, shows the first
 * image, and installs new click and touch listeners built from the entity itself. It ends by
 * writing ad_width and ad_height into the entity.
 */
package com.talrotor.apollo.page.news.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.listener.OnItemClickListener
import app.netinfo.DisplayUtils
import app.netinfo.NetInfoManager
import app.ad.sdk.manager.AppContext
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.widget.RecycleImageView
import com.talrotor.apollo.page.AppColors
import com.talrotor.apollo.page.Drawables
import com.talrotor.apollo.page.PageViewIds
import app.usersettings.UserSettings

/**
 * 单图文视图。
 */
class SingleImageViewHolder(
    internal val activity: Activity,
    itemView: View,
    listener: OnItemClickListener<NewsEntity>
) : NewsItemHolder(itemView, listener) {
    /**
     * Set on every bind; null until the first one.
     */
    @JvmField
	internal var news: NewsEntity? = null
    internal var titleView: TextView? = null
    private var image: RecycleImageView? = null

    val titleTextView: TextView?
        get() = titleView

    init {
        titleView = itemView.findViewById(PageViewIds.title_tv)
        image = itemView.findViewById(PageViewIds.image_iv)
        itemView.addOnAttachStateChangeListener(FeedExposureListener(this))
    }

    override fun bind(data: NewsEntity) {
        // The base bind runs before this class adjusts its own views, so anything it sets on them
        // can be overridden below.
        super.bind(data)
        this.news = data
        // Only types 0 and 1 dim their titles: gray when UserSettings.isReadPk(pk) is true,
        // color_333333 otherwise.
        if (data.type == 0 || data.type == 1) {
            if (!UserSettings.isReadPk(data?.pk)) {
                titleView?.setTextColor(AppContext.get().resources.getColor(AppColors.color_333333))
            } else {
                titleView?.setTextColor(Color.GRAY)
            }
        } else {
            // Setting the colour in every branch resets a gray title left on a recycled row by an
            // earlier, already-read item.
            titleView?.setTextColor(AppContext.get().resources.getColor(AppColors.color_333333))
        }
        titleView?.text = data?.title
        // With no images, the default picture replaces the stored model, which RecycleImageView
        // would otherwise reload from the earlier item when the recycled row is attached again.
        if (!DisplayUtils.isEmpty(data?.images)) {
            //预防某些数据images为空,导致app崩溃
            val images = data?.images
            image?.setImageWithSize(images!![0], Drawables.icon_default_load, DisplayUtils.dpToPx(2))
        } else {
            image?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
        }
        // Both listeners capture this entity directly, and each bind replaces them, so a rebound
        // row never reports the previous item.
        itemView.setOnClickListener(AdClickListener(this, data))
        itemView.setOnTouchListener(AdTouchListener(data))
        // The height uses 96dp here, while the three-image row uses 110dp.
        data?.ad_width = NetInfoManager.getScreenWidth(AppContext.get()).toString() //默认屏宽 x 默认广告高度96dp。
        data?.ad_height = DisplayUtils.dpToPx(96).toString()
    }
}
