/*
 * View contract that shows nullable result lists, opens a possibly null detail, and fetches data.
 */
package com.talrotor.apollo.page.search

import android.content.Context
import com.talrotor.apollo.cms.model.SearchEntity

interface SearchView {

    fun showResults(list: List<SearchEntity.Detail>?)

    fun openDetail(context: Context, detail: SearchEntity.Detail?)

    fun getData()
}
