/*
 * Callbacks for clicking a news item with its widget id, and for adding or removing a tab at an
 * index.
 */
package com.talrotor.apollo.page.callback

import com.talrotor.apollo.cms.model.NewsEntity

interface NewsActionListener {
    fun onNewsClick(news: NewsEntity?, widgetId: String)
    fun onTabChanged(addTab: Boolean, index: Int)
}
