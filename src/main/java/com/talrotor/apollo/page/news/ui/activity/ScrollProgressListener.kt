/*
 * On API 23 and later, each scroll of the news detail page restarts the reading countdown from the
 * arc bar's current progress. If the progress bar is missing, 0 is used. While the progress layout
 * is hidden, scrolling does nothing.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.news.ui.view.ColorArcProgressBar
import com.talrotor.apollo.page.news.ui.view.DragView

internal class ScrollProgressListener(private val activity: NewsDetailActivity) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (activity.findViewById<DragView?>(PageViewIds.id_activity_news_details_progress_layout)?.visibility == View.VISIBLE) {
            activity.presenter?.startCountdown(activity.findViewById<ColorArcProgressBar?>(PageViewIds.id_activity_news_details_progress)?.progress
                    ?: 0)
        }
    }
}
