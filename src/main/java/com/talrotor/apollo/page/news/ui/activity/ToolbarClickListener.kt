/*
 * Click handler that opens the news detail screen's help dialog from the toolbar.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View

internal class ToolbarClickListener(private val activity: NewsDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showHelpDialog()
    }
}
