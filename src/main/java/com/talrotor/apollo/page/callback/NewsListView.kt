/*
 * View contract for a news list: show a list (as a refresh or not), append one item, and show or
 * hide loading.
 */
package com.talrotor.apollo.page.callback

import com.talrotor.apollo.cms.model.NewsEntity

interface NewsListView {
    fun showNewsList(list: List<NewsEntity>, isRefresh: Boolean)
    fun hideLoading()
    fun addNews(news: NewsEntity)
    fun showLoading()
}
