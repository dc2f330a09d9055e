/*
 * Search hot-word page. initViews creates the SearchPresenter and the adapter, and both initData
 * and the refresh button call presenter.getData. The presenter answers through the
 * SearchResultView methods, which fill the progress bar, the rule text, the coin title and the
 * hot-word list. A tap on a list item goes back to the presenter's openDetail together with the
 * host activity.
 */
package com.talrotor.apollo.page.search.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.TextView
import app.ad.manager.AppConfig
import app.listener.OnItemClickListener
import com.talrotor.apollo.cms.common.BaseFragment
import com.talrotor.apollo.cms.model.SearchEntity
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.presenter2.SearchPresenter
import com.talrotor.apollo.page.search.adapter.SearchAdapter
import com.talrotor.apollo.page.search.contract.SearchResultView

/**
 * 搜索热词：今日金币、奖励进度与热词列表；点一个热词打开它的搜索结果页。
 */
class SearchFragment : BaseFragment(), SearchResultView, OnItemClickListener<SearchEntity.Detail> {

    /**
     * Both stay null until initViews, so any callback that arrives earlier does nothing through
     * them.
     */
    private var presenter: SearchPresenter? = null
    private var adapter: SearchAdapter? = null

    override fun getLayoutId(): Int = Layout.fragment_search

    override fun initViews(view: View) {
        presenter = SearchPresenter(this, requireActivity())
        adapter = SearchAdapter(this)
        val list = view.findViewById<RecyclerView>(PageViewIds.id_activity_search_hot_list)
        list.layoutManager = LinearLayoutManager(requireActivity())
        list.adapter = adapter
        view.findViewById<View>(PageViewIds.id_activity_search_hot_refresh)
            .setOnClickListener(RefreshClickListener(this))
    }

    override fun initData() {
        presenter?.getData()
    }

    internal fun refresh() {
        presenter?.getData()
    }

    /** The award progress: award_num of award_limit. */
    override fun loadPage(page: Int, count: Int) {
        val progress = rootView.findViewById<ProgressBar>(PageViewIds.id_activity_search_progress)
        progress.max = count
        progress.progress = page
        // Example: page 3 and count 10 show the text 3/10 and fill the bar to 30 percent.
        rootView.findViewById<TextView>(PageViewIds.id_activity_search_progress_text).text = "$page/$count"
        rootView.findViewById<View>(PageViewIds.id_activity_search_progress_layout).visibility = View.VISIBLE
    }

    /** The rule text. */
    override fun onSearch(keyword: String?) {
        rootView.findViewById<TextView>(PageViewIds.id_activity_search_desc).text = keyword
    }

    /** The coins earned by searching. */
    override fun onSuggest(keyword: String?) {
        // The unit text from AppConfig is appended right after the value, with no space.
        rootView.findViewById<TextView>(PageViewIds.id_activity_search_title_coins).text = "$keyword${AppConfig.unit}"
    }

    /** The hot words, reported as shown once laid out: a sponsored row's report carries its size. */
    override fun showSuggestions(list: List<SearchEntity.Detail?>?) {
        // Null entries are dropped. A null list returns before the adapter or the layout listener
        // is touched.
        val details = list?.filterNotNull() ?: return
        adapter?.setItems(details)
        val rows = rootView.findViewById<RecyclerView>(PageViewIds.id_activity_search_hot_list)
        rows.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so each call reports the rows only once,
                // after they have been measured and laid out.
                rows.viewTreeObserver.removeOnGlobalLayoutListener(this)
                presenter?.showResults(details)
            }
        })
    }

    /**
     * requireActivity throws if the fragment is no longer attached when the click arrives.
     */
    override fun onItemClick(v: View?, position: Int, item: SearchEntity.Detail?) {
        presenter?.openDetail(requireActivity(), item)
    }
}
