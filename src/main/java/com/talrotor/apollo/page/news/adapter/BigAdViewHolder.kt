/*
 * Binds one NewsEntity ad into a big-image row. The constructor looks up every child view once and
 * attaches an attach-state listener and a delete-click listener that both receive this holder.
 * bind then stores the entity in news, sets visibility and text from its fields, loads the first
 * image, and replaces the row's touch and click listeners. It also writes ad_width and ad_height
 * back into the entity and starts an uncached Glide load of the mark image into a
 * ScaledBitmapTarget built on this holder. The news field stays null until the first bind, and
 * each later bind overwrites it.
 */
package com.talrotor.apollo.page.news.adapter

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.listener.OnItemClickListener
import app.netinfo.DisplayUtils
import app.netinfo.NetInfoManager
import app.ad.sdk.manager.AppContext
import com.bumptech.glide.request.transition.Transition
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.widget.RecycleImageView
import com.talrotor.apollo.page.Drawables
import com.talrotor.apollo.page.PageViewIds

/**
 * 大图广告。
 */
class BigAdViewHolder(itemView: View, listener: OnItemClickListener<NewsEntity>) :
    RecyclerView.ViewHolder(itemView) {

    @JvmField
	internal var news: NewsEntity? = null
    private var adImage: RecycleImageView? = null
    private var titleView: TextView? = null
    private var redPacketText: TextView? = null
    internal var redPacketLayout: RelativeLayout? = null
    private var setTopView: TextView? = null
    internal var adMarkImage: ImageView? = null //标签图标
    private var adMarkText: TextView? = null
    private var authorView: TextView? = null
    private var deleteButton: ImageView? = null
    private var cornerText: TextView? = null

    /**
     * emptyView and markImage return the same views held in redPacketLayout and adMarkImage, under
     * other names.
     */
    val emptyView: RelativeLayout?
        get() = redPacketLayout
    val markImage: ImageView?
        get() = adMarkImage

    init {
        adImage = itemView.findViewById(PageViewIds.id_fragment_news_big_ad_img)
        titleView = itemView.findViewById(PageViewIds.id_fragment_news_big_ad_title)
        redPacketText = itemView.findViewById(PageViewIds.id_fragment_news_redpacket_text)
        redPacketLayout = itemView.findViewById(PageViewIds.id_fragment_news_redpacket_layout)
        setTopView = itemView.findViewById(PageViewIds.id_layout_news_big_ad_settop)
        adMarkImage = itemView.findViewById(PageViewIds.id_item_news_big_ad_mark_image)
        adMarkText = itemView.findViewById(PageViewIds.id_item_news_big_ad_mark)
        authorView = itemView.findViewById(PageViewIds.id_fragment_news_big_ad_author)
        deleteButton = itemView.findViewById(PageViewIds.id_layout_news_del)
        cornerText = itemView.findViewById(PageViewIds.id_layout_news_corner)
        // These listeners are registered once per holder, not per bind. They keep working across
        // rebinds of a recycled holder, and they are given the holder rather than an entity.
        itemView.addOnAttachStateChangeListener(AdExposureListener(this))
        deleteButton?.setOnClickListener(ItemClickListener(this, listener))

    }

    //广告特殊处理。
    fun bind(newsList: NewsEntity) {
        this.news = newsList
        // A redPacketFlag other than 0 or 1, null included, matches neither branch. The layout's
        // visibility and text then stay as an earlier bind left them.
        if (news?.redPacketFlag == 0) {
            redPacketLayout?.visibility = View.GONE
        } else if (news?.redPacketFlag == 1) {
            redPacketLayout?.visibility = View.VISIBLE
            redPacketText?.text = news?.redPackageText
        }
        // The delete button is shown for every ad bound here, whatever the entity holds.
        deleteButton?.visibility = View.VISIBLE
        // TextUtils.isEmpty is true for both null and "", so either value hides the author view,
        // and the mark text below likewise.
        if (!TextUtils.isEmpty(news?.label)) {
            authorView?.visibility = View.VISIBLE
            authorView?.text = news?.label
        } else {
            authorView?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(news?.adMark)) {
            adMarkText?.visibility = View.VISIBLE
            adMarkText?.text = news?.adMark
        } else {
            adMarkText?.visibility = View.GONE
        }
        if (news?.isStick == 1) {
            setTopView?.visibility = View.VISIBLE
        } else {
            setTopView?.visibility = View.GONE
        }
        // cornerText gets no emptiness check. A null value is passed straight to setText, which
        // shows empty text.
        cornerText?.text = news?.cornerText
        titleView?.text = news?.title
        // With no images, the default picture replaces the stored model, so a recycled holder
        // shows no earlier picture.
        if (!DisplayUtils.isEmpty(news?.images)) {
            //预防某些数据images为空,导致app崩溃
            val images = news?.images
            // Only images[0] is shown, even when the list holds more pictures.
            adImage?.setImageWithSize(images!![0], Drawables.icon_default_load, DisplayUtils.dpToPx(2))
        } else {
            adImage?.setImageWithSize(Drawables.icon_default_load, Drawables.icon_default_load, DisplayUtils.dpToPx(2))
        }
        // New touch and click listener objects replace the previous ones on every bind, each
        // constructed with this holder.
        itemView.setOnTouchListener(NewsTouchListener(this))
        itemView.setOnClickListener(CloseClickListener(this))
        // Both values are stored as strings and overwrite whatever the entity carried, on every
        // bind. For example, a screen width of 1080 makes ad_width "1080".
        news?.ad_width = NetInfoManager.getScreenWidth(AppContext.get()).toString() //默认屏宽 x 默认广告高度96dp。
        news?.ad_height = DisplayUtils.dpToPx(96).toString()

        if (!TextUtils.isEmpty(news?.adMarkImage)) {
            // Memory and disk caching are both turned off, so each bind fetches the mark image
            // from its source again. The bitmap is delivered to a ScaledBitmapTarget constructed
            // with this holder.
            com.bumptech.glide.Glide.with(AppContext.get())
                .asBitmap()
                .load(news?.adMarkImage)
                .apply(com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                .into(ScaledBitmapTarget(this))
        } else {
            // Only the hide is done here. Making the mark image visible is left to the target once
            // a bitmap arrives.
            adMarkImage?.visibility = View.GONE
        }
    }


}
