/*
 * View contract for showing, hiding, clearing or removing single search history entries.
 */
package com.talrotor.apollo.page.search

/**
 * 历史记录。
 */
interface SearchHistoryView {

    fun showHistory()

    fun hideHistory()

    fun clearHistory()

    fun removeHistory(keyword: String)
}
