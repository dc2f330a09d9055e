/*
 * Click handler that reloads the news detail page by calling its refreshPage.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View

internal class ActionClickListener(private val activity: NewsDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.refreshPage()
    }
}
