/*
 * Click handler that closes the tab editing screen by finishing the activity.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View

internal class TabEditCloseListener(private val activity: NewsTabEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
