/*
 * Base view holder for news rows. It looks up its optional sub-views once and wires the delete
 * button to NewsClickListener. bind() then restyles the row from a NewsEntity: ad badge style,
 * corner text, red packet, author and ad mark, set-top tag, and finally the ad-mark image. Holders
 * are recycled, so most steps set a view in both directions rather than only turning it on.
 */
package com.talrotor.apollo.page.news.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.listener.OnItemClickListener
import app.netinfo.DisplayUtils
import app.ad.sdk.manager.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.Drawables
import com.talrotor.apollo.page.AppColors
import com.talrotor.apollo.page.PageViewIds

open class NewsItemHolder(itemView: View, listener: OnItemClickListener<NewsEntity>) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup may return null for layouts without that view, so every later use goes through a
     * safe call.
     */
    private val delButton: ImageView? = itemView.findViewById(PageViewIds.id_layout_news_del)

    // redpackage
    val redPacketLayout: RelativeLayout? = itemView.findViewById(PageViewIds.id_item_news_redpacket_layout)
    private val redPacketText: TextView? = itemView.findViewById(PageViewIds.id_item_news_redpacket_text)
    private val authorText: TextView? = itemView.findViewById(PageViewIds.id_item_news_author)
    private val adMarkText: TextView? = itemView.findViewById(PageViewIds.id_item_news_ad_mark)
    private val adMarkImage: ImageView? = itemView.findViewById(PageViewIds.id_item_news_ad_mark_image)
    private val setTopText: TextView? = itemView.findViewById(PageViewIds.id_layout_news_settop)
    private val cornerText: TextView? = itemView.findViewById(PageViewIds.id_layout_news_corner)

    private val shareIcon: ImageView? = itemView.findViewById(PageViewIds.id_layout_news_share_icon)

    /**
     * Pixel padding given to the ad mark only when it is drawn as a red badge (adType "5"); other
     * rows reset it to zero.
     */
    private val paddingHorizontal: Int = DisplayUtils.dp(8)
    private val paddingVertical: Int = DisplayUtils.dp(5)

    init {
        delButton?.setOnClickListener(NewsClickListener(this, listener))
    }

    open fun bind(data: NewsEntity) {
        // Chosen by adType: shareIcon for "5", adMarkImage otherwise. The other view of the pair
        // is hidden in that branch, and bindImage later fills or hides the chosen one.
        val imageRef: ImageView?

        if(TextUtils.equals(data.adType, "5")) {
            authorText?.setTextColor(AppContext.get().resources.getColor(AppColors.color_fe0000))
            adMarkText?.setTextColor(AppContext.get().resources.getColor(AppColors.color_fe0000))
            adMarkText?.setBackgroundResource(Drawables.shape_store_fe0000_r3)
            delButton?.visibility = View.GONE
            imageRef = shareIcon
            adMarkImage?.visibility = View.GONE
            adMarkText?.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        } else {
            authorText?.setTextColor(AppContext.get().resources.getColor(AppColors.color_999999))
            adMarkText?.setTextColor(AppContext.get().resources.getColor(AppColors.color_999999))
            // Background and padding are cleared because a recycled holder may still carry the red
            // badge from an earlier "5" row.
            adMarkText?.background = null
            delButton?.visibility = View.VISIBLE
            imageRef = adMarkImage
            shareIcon?.visibility = View.GONE
            adMarkText?.setPadding(0, 0, 0, 0)
        }

        cornerText?.text = data.cornerText

        // Only flags 0 and 1 change the red-packet view; any other value leaves it as the previous
        // bind set it.
        if (data.redPacketFlag == 0) {
            redPacketLayout?.visibility = View.GONE
        } else if (data.redPacketFlag == 1) {
            redPacketText?.text = data.redPackageText
            redPacketLayout?.visibility = View.VISIBLE
        }

        // Types 0 and 1 show source in the ad-mark slot and never the author; other types show
        // label as author and adMark as the mark. Each text is hidden when empty.
        if (isTextType(data)) {
            authorText?.visibility = View.GONE
            if (!TextUtils.isEmpty(data.source)) {
                adMarkText?.visibility = View.VISIBLE
                adMarkText?.text = data.source
            } else {
                adMarkText?.visibility = View.GONE
            }
        } else {
            if (TextUtils.isEmpty(data.label)) {
                authorText?.visibility = View.GONE
            } else {
                authorText?.visibility = View.VISIBLE
                authorText?.text = data.label
            }
            if (!TextUtils.isEmpty(data.adMark)) {
                adMarkText?.visibility = View.VISIBLE
                adMarkText?.text = data.adMark
            } else {
                adMarkText?.visibility = View.GONE
            }
        }

        // The set-top tag shows only when isStick is exactly 1.
        if (data.isStick == 1) {
            setTopText?.visibility = View.VISIBLE
        } else {
           setTopText?.visibility = View.GONE
        }

        bindImage(data, imageRef)
    }

    /**
     * Loads the ad-mark image as a bitmap with memory and disk caching off, so each bind fetches
     * it again, and hands it to AdImageTarget with the chosen view; an empty or null URL hides
     * that view instead.
     */
    private fun bindImage(data: NewsEntity, imageRef: ImageView?) {
        if (!TextUtils.isEmpty(data.adMarkImage)) {
            Glide.with(AppContext.get())
                .asBitmap()
                .load(data.adMarkImage)
                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(AdImageTarget(imageRef))
        } else {
            imageRef?.visibility = View.GONE
        }
    }

    /**
     * True only for type 0 or 1; bind uses it to pick between the source layout and the
     * label/adMark layout.
     */
    fun isTextType(data: NewsEntity): Boolean {
        return data.type == 0 || data.type == 1
    }
}
