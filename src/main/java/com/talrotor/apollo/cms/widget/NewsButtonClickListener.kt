/*
 * On each click, calls dismissAndOpen on the popup with the news entity fixed at construction.
 */
package com.talrotor.apollo.cms.widget

import android.view.View
import com.talrotor.apollo.cms.model.NewsEntity

/**
 * @Description 新闻点击事件
 */
internal class NewsButtonClickListener(
        private val dialog: AdCoinPopup, private val entity: NewsEntity) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAndOpen(entity)
    }
}
