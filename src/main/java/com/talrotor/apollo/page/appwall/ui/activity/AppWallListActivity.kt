/*
 * Shows the app wall list screen: it inflates the task layout, clears the toolbar title, installs
 * the toolbar as the action bar and makes its navigation button close the screen.
 */
package com.talrotor.apollo.page.appwall.ui.activity

import android.support.v7.widget.Toolbar
import android.view.View
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds

class AppWallListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return Layout.activity_task_main
    }

    override fun onClick(v: View?) {
    }

    override fun initData() {
        findViewById<Toolbar>(PageViewIds.id_activity_task_toolbar)?.setTitle("")
        setSupportActionBar(findViewById<Toolbar>(PageViewIds.id_activity_task_toolbar))
        // The navigation icon only finishes the activity, which returns to the previous screen.
        findViewById<Toolbar>(PageViewIds.id_activity_task_toolbar)?.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
