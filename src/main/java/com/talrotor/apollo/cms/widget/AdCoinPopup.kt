/*
 * Shows a full-width popup over an activity that first displays a loading state and then a coin
 * result with one news item. Callers run show(), which dims the activity window and shows the
 * loading layout, then setCoinMessage() and setNews(). setNews() switches to the result layout and
 * fills the content frame with one of four item views, chosen by image_render_type. Each item
 * builder inflates its own layout, fills in the title, description and images, and reports the
 * item through ReportManager. Clicks on the item and on its action text go to listeners that
 * receive this popup, and dismissAndOpen() closes the popup before routing to the item's detail.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.ad.sdk.manager.AppContext
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.ad.DetailRouter
import com.talrotor.apollo.page.ad.ReportManager
import kotlin.jvm.internal.Ref

class AdCoinPopup(private val activity: Activity?) : PopupWindow(activity) {

    /**
     * Inflated with a null root, so the layout root's own layout_ params are not applied; the
     * popup's width and height set in init decide its size.
     */
    private val contentView: View = LayoutInflater.from(activity).inflate(Layout.dialog_datecoins, null, false)
    /**
     * These references are filled once by bindViews(). Each stays null if the layout lacks that
     * id, and every use goes through a safe call.
     */
    private var loadingLayout: RelativeLayout? = null
    private var resultLayout: RelativeLayout? = null
    private var statusView: TextView? = null
    private var coinView: TextView? = null
    private var actionView: TextView? = null
    private var contentLayout: FrameLayout? = null
    /**
     * Set by setNews() only when it is given a non-null item.
     */
    private var news: NewsEntity? = null

    init {

        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take key events, so the back key dismisses it.
        isFocusable = true
        // PopupWindow needs a background drawable for outside-touch and back-key dismissal on
        // older platform versions. The no-argument ColorDrawable draws as transparent.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        setTouchInterceptor(ActivityTouchListener(activity))
        bindViews(contentView)

        setOnDismissListener(WindowDimDismissListener(activity))
    }

    /**
     * Looks up the popup's child views by id and wires the cancel view to a click listener that
     * receives this popup.
     */
    private fun bindViews(contentView: View) {
        loadingLayout = contentView.findViewById(PageViewIds.id_dialog_datecoins_loading_layout) as RelativeLayout?
        resultLayout = contentView.findViewById(PageViewIds.id_dialog_datecoins_result_layout) as RelativeLayout?
        statusView = contentView.findViewById(PageViewIds.id_dialog_datecoins_status) as TextView?
        coinView = contentView.findViewById(PageViewIds.id_dialog_datecoins_coin) as TextView?
        contentLayout = contentView.findViewById(PageViewIds.id_dialog_datecoins_fragelayout) as FrameLayout?
        actionView = contentView.findViewById(PageViewIds.id_dialog_datecoins_text) as TextView?
        val button = contentView.findViewById<View>(PageViewIds.id_dialog_datecoins_cancel)
        button.setOnClickListener(DialogDismissClickListener(this@AdCoinPopup))
    }

    // Dims the activity window and shows the loading state centered on screen.
    fun show() {
        // The window attributes are read, changed and written back, because changing the returned
        // object alone does not update the window. An alpha of 0.7 leaves the activity window 70%
        // opaque behind the popup.
        val layoutParams = activity?.window?.attributes
        layoutParams?.alpha = 0.7f
        activity?.window?.attributes = layoutParams
        // Each show() resets the popup to the loading state, so a popup reused after a result
        // starts loading again.
        loadingLayout?.setVisibility(View.VISIBLE)
        resultLayout?.setVisibility(View.GONE)
        // Anchored to the decor view with CENTER gravity and zero offsets, so the popup appears in
        // the middle of the screen.
        showAtLocation((activity as Activity).window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * Builds the coin line from two strings. For example, coin "50" and status "ok" with
     * coinReceived true give coinView "50ok" and clear statusView. With false, coinView shows "50"
     * followed by two spaces and the status appears in its own view.
     */
    fun setCoinMessage(coin: String, status: String, coinReceived: Boolean) {
        if (coinReceived) {
            coinView?.text = coin + status
            statusView?.text = ""
        } else {
            coinView?.text = coin + "  "
            statusView?.text = status
        }
    }

    /**
     * With null, only the action view's click listener is cleared; the stored item, the item frame
     * and the frame's listener stay as they were. Either way the loading layout is hidden and the
     * result layout shown, so this call ends the loading state.
     */
    fun setNews(newsEntity: NewsEntity?) {
        if (null == newsEntity) {
            actionView?.setOnClickListener(null)
        } else {
            news = newsEntity
            contentLayout?.setOnClickListener(NewsItemClickListener(this@AdCoinPopup, newsEntity))
            actionView?.setOnClickListener(NewsButtonClickListener(this@AdCoinPopup, newsEntity))
            // Building any of the four views reports the item once through ReportManager, so each
            // call with a known type sends one report.
            val renderType = newsEntity.image_render_type
            // Types 1 and below use createImageView, 2 the one-image layout, 3 the three-image
            // layout and 4 the big-image layout. Any value above 4 yields no view, so the frame is
            // left empty after removeAllViews().
            val itemView: View? = if (renderType <= 1) {
                createImageView(newsEntity)
            } else if (renderType == 2) {
                createOneImageView(newsEntity)
            } else if (renderType == 3) {
                createThreeImageView(newsEntity)
            } else if (renderType == 4) {
                createBigImageView(newsEntity)
            } else {
                null
            }
            // Earlier item views are removed first, so a second call replaces the shown item.
            contentLayout?.removeAllViews()
            if (itemView != null) {
                contentLayout?.addView(itemView)
            }
        }

        loadingLayout?.setVisibility(View.GONE)
        resultLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * Builds the one-image item: title, optional description, first image, a report of the item,
     * and the ad mark when its URL is present.
     */
    fun createOneImageView(news: NewsEntity): View {
        var contentView = LayoutInflater.from(activity).inflate(Layout.dialog_date_coin_one, null, false)
        val adImage = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_one_img) as RecycleImageView?
        val textTitle = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_one_title) as TextView?
        val description = contentView.findViewById(PageViewIds.id_dialog_description) as TextView?
        val imageMark = contentView.findViewById(PageViewIds.id_dialog_ad_mark_image) as ImageView?

        if (!TextUtils.isEmpty(news.description)) {
            description?.visibility = View.VISIBLE
            description?.text = news.description
        } else {
            description?.visibility = View.GONE
        }

        textTitle?.text = news.title
        // Only images[0] is used; a null or empty list passes an empty path to setImage.
        if (null != news.images && (news.images?.size ?: 0) > 0) {
            adImage?.setImage(news.images?.get(0), false)
        } else {
            adImage?.setImage("", false)
        }
        if (activity != null) {
            ReportManager.reportNewsWithContext(activity, news)
        }
        if (!TextUtils.isEmpty(news.adMarkImage)) {
            // The mark is fetched as a bitmap with both memory and disk caching skipped, so every
            // build fetches it again. The request uses the app context, so it is not tied to the
            // activity's lifecycle. The ImageView reaches the target through a Ref.ObjectRef
            // holder.
            Glide.with(AppContext.context)
                    .asBitmap()
                    .load(news.adMarkImage)
                    .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ScaledBitmapTargetE(Ref.ObjectRef<ImageView?>().apply { element = imageMark }))
        } else {
            // Without a mark URL, the mark view is removed from layout.
            imageMark?.visibility = View.GONE
        }
        return contentView
    }

    /**
     * Follows the same steps as createOneImageView() on the big-image layout, using that layout's
     * own image and title ids.
     */
    fun createBigImageView(news: NewsEntity): View {
        var contentView = LayoutInflater.from(activity).inflate(Layout.dialog_date_coin_big_img, null, false)
        val adImage = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_big_img) as RecycleImageView?
        val textTitle = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_big_title) as TextView?
        val description = contentView.findViewById(PageViewIds.id_dialog_description) as TextView?
        val imageMark = contentView.findViewById(PageViewIds.id_dialog_ad_mark_image) as ImageView?

        if (!TextUtils.isEmpty(news.description)) {
            description?.visibility = View.VISIBLE
            description?.text = news.description
        } else {
            description?.visibility = View.GONE
        }

        textTitle?.text = news.title
        if (null != news.images && (news.images?.size ?: 0) > 0) {
            adImage?.setImage(news.images?.get(0), false)
        } else {
            adImage?.setImage("", false)
        }
        if (activity != null) {
            ReportManager.reportNewsWithContext(activity, news)
        }
        if (!TextUtils.isEmpty(news.adMarkImage)) {
            Glide.with(AppContext.context)
                    .asBitmap()
                    .load(news.adMarkImage)
                    .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ScaledBitmapTargetE(Ref.ObjectRef<ImageView?>().apply { element = imageMark }))
        } else {
            imageMark?.visibility = View.GONE
        }
        return contentView
    }

    /**
     * Fills up to three image slots from images[0], [1] and [2] in order. For example, a list of
     * two fills left and center and gives right an empty path.
     */
    fun createThreeImageView(news: NewsEntity): View {

        var contentView = LayoutInflater.from(activity).inflate(Layout.dialog_date_coin_three, null, false)
        val left = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_three_img_left) as RecycleImageView?
        val center = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_three_img_center) as RecycleImageView?
        val right = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_three_img_right) as RecycleImageView?
        val textTitle = contentView.findViewById(PageViewIds.id_dialog_datecoins_three_title) as TextView?
        val description = contentView.findViewById(PageViewIds.id_dialog_description) as TextView?
        val imageMark = contentView.findViewById(PageViewIds.id_dialog_ad_mark_image) as ImageView?

        if (!TextUtils.isEmpty(news.description)) {
            description?.visibility = View.VISIBLE
            description?.text = news.description
        } else {
            description?.visibility = View.GONE
        }

        textTitle?.text = news.title
        if (null != news.images && (news.images?.size ?: 0) > 0) {
            left?.setImage(news.images?.get(0), false)
        } else {
            left?.setImage("", false)
        }
        if (null != news.images && (news.images?.size ?: 0) > 1) {
            center?.setImage(news.images?.get(1), false)
        } else {
            center?.setImage("", false)
        }
        if (null != news.images && (news.images?.size ?: 0) > 2) {
            right?.setImage(news.images?.get(2), false)
        } else {
            right?.setImage("", false)
        }
        if (activity != null) {
            ReportManager.reportNewsWithContext(activity, news)
        }

        if (!TextUtils.isEmpty(news.adMarkImage)) {
            Glide.with(AppContext.context)
                    .asBitmap()
                    .load(news.adMarkImage)
                    .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ScaledBitmapTargetE(Ref.ObjectRef<ImageView?>().apply { element = imageMark }))
        } else {
            imageMark?.visibility = View.GONE
        }
        return contentView
    }

    /**
     * Used for render types 1 and below. Unlike the other builders, it has no ad-mark view, so it
     * handles only the title, description, first image and report.
     */
    fun createImageView(news: NewsEntity): View {
        var contentView = LayoutInflater.from(activity).inflate(Layout.dialog_date_coin_img, null, false)
        val adImage = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_img) as RecycleImageView?
        val textTitle = contentView.findViewById(PageViewIds.id_dialog_datecoins_ad_title) as TextView?
        val description = contentView.findViewById(PageViewIds.id_dialog_description) as TextView?

        if (!TextUtils.isEmpty(news.description)) {
            description?.visibility = View.VISIBLE
            description?.text = news.description
        } else {
            description?.visibility = View.GONE
        }

        textTitle?.text = news.title
        if (null != news.images && (news.images?.size ?: 0) > 0) {
            adImage?.setImage(news.images?.get(0), false)
        } else {
            adImage?.setImage("", false)
        }
        if (activity != null) {
            ReportManager.reportNewsWithContext(activity, news)
        }
        return contentView
    }

    /**
     * Dismisses first, so the dismiss listener runs before the route starts. The route receives
     * the app context, not the activity, and a null item is passed through as is.
     */
    fun dismissAndOpen(news: NewsEntity?) {
        dismiss()
        DetailRouter.jump(news, AppContext.context)
    }

}
