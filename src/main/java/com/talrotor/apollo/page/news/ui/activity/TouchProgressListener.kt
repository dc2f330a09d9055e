/*
 * Touch listener that does the work of the scroll listener on API levels below 23. When a finger
 * lifts and the progress layout is visible, it restarts the countdown from the arc bar's progress,
 * or from 0 if the bar is missing.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.os.Build
import android.view.MotionEvent
import android.view.View
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.news.ui.view.ColorArcProgressBar
import com.talrotor.apollo.page.news.ui.view.DragView

internal class TouchProgressListener(private val activity: NewsDetailActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Before API 23 there is no scroll-change callback, so report on touch release
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (event.action == MotionEvent.ACTION_UP) {
                val progressLayout = activity.findViewById<DragView?>(PageViewIds.id_activity_news_details_progress_layout)
                if (progressLayout?.visibility == View.VISIBLE) {
                    activity.presenter?.startCountdown(activity.findViewById<ColorArcProgressBar?>(PageViewIds.id_activity_news_details_progress)?.progress
                            ?: 0)
                }
            }
        }

        // Returning false leaves the touch unconsumed, so the page still scrolls and handles the
        // event normally.
        return false
    }
}
