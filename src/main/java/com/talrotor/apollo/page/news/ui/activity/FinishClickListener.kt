/*
 * Click handler that closes the ad web screen by finishing the activity.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View

internal class FinishClickListener(private val activity: AdWebActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
