/*
 * Binds a three-image news entity on top of NewsItemHolder, whose bind runs first. The constructor
 * caches the title and three image views and attaches a CardExposureListener once. Each bind
 * stores the entity, chooses the title colour, writes ad_width and ad_height into the entity, and
 * fills the image slots by index. It then installs new touch and click listeners that capture the
 * entity.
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
 * 3图文类型。
 */
class TripleImageViewHolder(
    internal val activity: Activity,
    itemView: View,
    listener: OnItemClickListener<NewsEntity>
) : NewsItemHolder(itemView, listener) {

    @JvmField
    var news: NewsEntity? = null
    internal var titleView: TextView? = null
    private var imageOne: RecycleImageView? = null
    private var imageTwo: RecycleImageView? = null
    private var imageThree: RecycleImageView? = null

    val titleTextView: TextView?
        get() = titleView

    init {
        titleView = itemView.findViewById(PageViewIds.title_tv)
        imageOne = itemView.findViewById(PageViewIds.one_iv)
        imageTwo = itemView.findViewById(PageViewIds.two_iv)
        imageThree = itemView.findViewById(PageViewIds.three_iv)
        itemView.addOnAttachStateChangeListener(CardExposureListener(this))
    }

    override fun bind(data: NewsEntity) {
        super.bind(data)
        this.news = data
        // When isTextType(data) is true, read state picks gray or color_333333. Otherwise the
        // colour is always color_333333, which also clears gray left by a recycled row.
        if (isTextType(data)) {
            if (!UserSettings.isReadPk(data.pk)) {
                titleView?.setTextColor(AppContext.get().resources.getColor(AppColors.color_333333))
            } else {
                titleView?.setTextColor(Color.GRAY)
            }
        } else {
            titleView?.setTextColor(AppContext.get().resources.getColor(AppColors.color_333333))
        }

        // The height is 110dp here against 96dp for the single-image row, and both values
        // overwrite the entity's own on every bind.
        news?.ad_width = NetInfoManager.getScreenWidth(AppContext.get()).toString() //默认屏宽 x 默认广告高度110dp。
        news?.ad_height = DisplayUtils.dpToPx(110).toString()
        titleView?.text = data.title
        if (!DisplayUtils.isEmpty(data.images)) {
            val images = data.images
            // Each slot is filled only if its index exists. An empty slot gets the default picture
            // as its model, so RecycleImageView does not reload the earlier item's on attach.
            if (images!!.size > 0) {
                imageOne?.setImageWithSize(images[0], Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            } else {
                imageOne?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            }
            // With two images, slots one and two get images[0] and images[1] and slot three gets
            // the default. With five images, only the first three are used.
            if (images.size > 1) {
                imageTwo?.setImageWithSize(images[1], Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            } else {
                imageTwo?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            }
            if (images.size > 2) {
                imageThree?.setImageWithSize(images[2], Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            } else {
                imageThree?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            }
        } else {
            // All three slots are reset so none keeps a picture from an earlier item.
            imageOne?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            imageTwo?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
            imageThree?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
        }
        itemView.setOnTouchListener(CardTouchListener(data))
        // The touch and click listeners are rebuilt per bind with this entity, replacing the
        // previous ones.
        itemView.setOnClickListener(NewsClickListener2(this, data))
    }


}
