/*
 * Search screen shell: it wires the back layout to close the activity and puts a SearchFragment
 * into the fragment1 container.
 */
package com.talrotor.apollo.page.search.ui.activity

import android.view.View
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.search.ui.fragment.SearchFragment

/**
 * 搜索页：标题栏与搜索组件。
 */
class SearchActivity : BaseActivity() {

    override fun getLayoutId(): Int = Layout.activity_search

    override fun initData() {
        findViewById<View>(PageViewIds.id_activity_web_back_layout).setOnClickListener(this)
        // The fragment is added only when the container is empty. After the activity is recreated,
        // the restored fragment is already there, so no second copy is stacked on it.
        if (supportFragmentManager.findFragmentById(PageViewIds.fragment1) == null) {
            supportFragmentManager.beginTransaction()
                .add(PageViewIds.fragment1, SearchFragment())
                .commit()
        }
    }

    /** The back button closes the page. */
    override fun onClick(v: View) {
        finish()
    }
}
