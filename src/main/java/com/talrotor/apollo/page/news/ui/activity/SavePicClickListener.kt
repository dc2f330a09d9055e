/*
 * When the save option is clicked, this passes the image URL from the hit result to the activity's
 * webBridge. If webBridge is null, nothing happens.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View
import android.webkit.WebView

internal class SavePicClickListener(private val listener: ImageLongClickListener, private val hitTestResult: WebView.HitTestResult) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.activity.webBridge?.savePic(hitTestResult.extra)
    }
}
