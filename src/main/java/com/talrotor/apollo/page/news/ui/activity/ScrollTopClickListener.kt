/*
 * Click handler that returns the news detail web view to its top-left corner.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View
import com.talrotor.apollo.cms.widget.BrowserWebView
import com.talrotor.apollo.page.PageViewIds

internal class ScrollTopClickListener(private val activity: NewsDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<BrowserWebView?>(PageViewIds.id_activity_news_details_web)?.scrollTo(0, 0)
    }
}
