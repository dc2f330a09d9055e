/*
 * Click handler that closes the news detail screen by finishing the activity.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View

internal class ExitClickListener(private val activity: NewsDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
