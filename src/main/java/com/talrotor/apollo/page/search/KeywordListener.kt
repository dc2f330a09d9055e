/*
 * Callback for a selected keyword (non-null) and a hot-word click (nullable type).
 */
package com.talrotor.apollo.page.search

interface KeywordListener {

    fun onKeywordSelected(keyword: String)

    fun onHotWordClick(kwType: String?)
}
