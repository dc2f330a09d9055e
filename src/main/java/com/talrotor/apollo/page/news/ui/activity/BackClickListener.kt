/*
 * Back button handler: it steps back through the web view's history while history remains, and
 * finishes the activity once there is no page to return to.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View
import com.talrotor.apollo.cms.widget.ScrollWebView
import com.talrotor.apollo.page.PageViewIds

internal class BackClickListener(private val activity: AdWebActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.findViewById<ScrollWebView?>(PageViewIds.webview)?.canGoBack() == true) {
            activity.findViewById<ScrollWebView?>(PageViewIds.webview)?.goBack()
        } else {
            activity.finish()
        }
    }
}
