/*
 * Search screen contract: paged loading, search and suggestion with nullable keywords, and a
 * nullable suggestion list.
 */
package com.talrotor.apollo.page.search.contract

import com.talrotor.apollo.cms.model.SearchEntity

/**
 * 搜索。
 */
interface SearchResultView {

    fun loadPage(page: Int, count: Int)

    fun onSearch(keyword: String?)

    fun onSuggest(keyword: String?)

    fun showSuggestions(list: List<SearchEntity.Detail?>?)
}
