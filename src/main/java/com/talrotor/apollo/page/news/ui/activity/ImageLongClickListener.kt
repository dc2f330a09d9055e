/*
 * Long-press handler for the news detail web view that offers to save a pressed image. If the web
 * view is missing it returns false. For an image hit it opens the save dialog with the hit result
 * and consumes the press; for other hits it returns false.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View
import android.webkit.WebView
import com.talrotor.apollo.cms.widget.BrowserWebView
import com.talrotor.apollo.cms.widget.DialogHelper
import com.talrotor.apollo.page.PageViewIds

internal class ImageLongClickListener(val activity: NewsDetailActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val result = activity.findViewById<BrowserWebView?>(PageViewIds.id_activity_news_details_web)?.hitTestResult ?: return false

        return if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
            DialogHelper.showSavePicDialog(activity, SavePicClickListener(this, result))
            true
        } else {
            false
        }

    }
}
