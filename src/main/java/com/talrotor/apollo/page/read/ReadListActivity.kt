/*
 * Activity for the reading list that supplies only its layout; data setup and click handling do
 * nothing.
 */
package com.talrotor.apollo.page.read

import android.view.View
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.page.Layout

/**
 *阅读列表
 */
class ReadListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return Layout.activity_read_list
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
}
