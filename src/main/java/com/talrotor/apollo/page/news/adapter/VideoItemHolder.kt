/*
 * View holder for video rows. It looks up its optional sub-views once and attaches
 * NewsTextClickListener to the delete button and NewsImageClickListener to the cover. bind() fills
 * title, cover, source or label, red packet, set-top tag, ad mark and corner text from a
 * NewsEntity. The ad-mark image is fetched uncached into LinearAdImageTarget, which is given this
 * holder.
 */
package com.talrotor.apollo.page.news.adapter

import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.listener.OnItemClickListener
import app.netinfo.DisplayUtils
import app.ad.sdk.manager.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.widget.RecycleImageView
import com.talrotor.apollo.page.Drawables
import com.talrotor.apollo.page.PageViewIds

class VideoItemHolder(itemView: View, private val listener: OnItemClickListener<NewsEntity>) :
	RecyclerView.ViewHolder(itemView) {

	private val titleText: TextView? = itemView.findViewById(PageViewIds.id_item_video_title)

	private val sourceText: TextView? = itemView.findViewById(PageViewIds.id_item_video_author)

	private val coverImage: RecycleImageView? = itemView.findViewById(PageViewIds.id_item_video_img)

	private val delButton: ImageView? = itemView.findViewById(PageViewIds.id_layout_news_del)

	private val container: FrameLayout? = itemView.findViewById(PageViewIds.id_item_video_layout)

	private val cornerText: TextView? = itemView.findViewById(PageViewIds.id_layout_news_corner)

	private val setTopText: TextView? = itemView.findViewById(PageViewIds.id_item_video_settop)

	// redpackage
	private val redPacketIcon: ImageView? = itemView.findViewById(PageViewIds.id_item_video_redpacket_icon)

	private val redPacketText: TextView? = itemView.findViewById(PageViewIds.id_item_video_redpacket_text)

	private val adMarkText: TextView? = itemView.findViewById(PageViewIds.id_item_video_ad_mark)

	/**
	 * The one view field left public; bind passes this holder to LinearAdImageTarget.
	 */
	val adMarkImage: ImageView? = itemView.findViewById(PageViewIds.id_item_video_ad_mark_image)

	init {
		delButton?.setOnClickListener(NewsTextClickListener(this, listener))
		coverImage?.setOnClickListener(NewsImageClickListener(this, listener))
	}

	fun bind(data: NewsEntity) {
		if (!TextUtils.isEmpty(data.adMark)) {
			adMarkText?.visibility = View.VISIBLE
			adMarkText?.text = data.adMark
		} else {
			adMarkText?.visibility = View.GONE
		}

		// The container frame is hidden on every bind, whatever the data.
		container?.visibility = View.GONE

		// 展示标题
		titleText?.text = data.title

		// 展示图片
		val coverElement = if (data.images?.size ?: 0 > 0) {
			data.images!![0]
		} else Drawables.icon_default_load
		coverImage?.setImageWithSize(coverElement, Drawables.icon_default_load, DisplayUtils.dp(2))

		// The label block below either overwrites this text or hides the view, so label decides
		// what actually shows.
		sourceText?.text = data.source

		// transitionName exists only from Lollipop on; the cover is tagged with rowKey as its
		// transition name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			coverImage?.transitionName = data.rowKey
		}

		// Only flags 0 and 1 change the red-packet icon and text; other values keep the state from
		// the previous bind.
		if (data.redPacketFlag == 0) {
			redPacketText?.visibility = View.GONE
			redPacketIcon?.visibility = View.GONE
		} else if (data.redPacketFlag == 1) {
			redPacketText?.text = data.redPackageText
			redPacketText?.visibility = View.VISIBLE
			redPacketIcon?.visibility = View.VISIBLE
		}

		if(data.isStick == 1){
            setTopText?.visibility = View.VISIBLE
        } else {
            setTopText?.visibility = View.GONE
        }

		if (!TextUtils.isEmpty(data.label)) {
			sourceText?.visibility = View.VISIBLE
			sourceText?.text = data.label
		} else {
			sourceText?.visibility = View.GONE
		}



		// The ad-mark image loads with memory and disk caches off; an empty or null adMarkImage
		// hides the view instead.
		if (!TextUtils.isEmpty(data.adMarkImage)) {
			Glide.with(AppContext.get())
				.asBitmap()
				.load(data.adMarkImage)
				.apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
				.into(LinearAdImageTarget(this))
		}else {
			adMarkImage?.visibility = View.GONE
		}

		cornerText?.text = data.cornerText

	}
}
