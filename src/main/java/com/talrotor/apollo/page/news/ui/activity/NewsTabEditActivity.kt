/*
 * Lets the user arrange news channel tabs in a four-column grid, with touch gestures handled by
 * TabTouchCallback on the same adapter. initData builds the toolbar, grid and adapter, and
 * initListener then fetches the channel list and hands the result to TabListCallback. onItemClick
 * keeps only the latest selection string. The overridden finish sends a non-empty selection to
 * updateChannels before closing, so the save happens on every exit that goes through finish.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.View
import app.listener.OnItemClickListener
import app.ad.network.ApiClient
import app.ad.network.callback.RxSchedulers
import app.usersettings.UserSettings
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.cms.model.TabEntity
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.news.adapter.TabAdapter
import com.talrotor.apollo.page.news.adapter.TabTouchCallback

class NewsTabEditActivity : BaseActivity(), OnItemClickListener<String> {
    internal var adapter: TabAdapter? = null
    /**
     * Holds the latest value from onItemClick. "" means there is nothing to save on finish.
     */
    private var selectedTab: String = ""

    override fun getLayoutId(): Int {
        return Layout.activity_tab
    }

    override fun initData() {
        setupViews()
    }

    override fun onClick(v: View) {
    }

    override fun initListener() {
        super.initListener()
        loadChannels()
    }

    private fun setupViews() {
        adapter = TabAdapter(this)
        val toolbar: Toolbar? = findViewById(PageViewIds.toolbar)
        if (toolbar != null) {
            toolbar.setTitle("")
        }
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener(TabEditCloseListener(this))
        // Four spans per row. Entries of type MY or RECOMMEND get all four spans. Every other
        // entry, including a null adapter or item, gets one span, so ordinary tabs sit four to a
        // row.
        val layoutManager = GridLayoutManager(this, 4)
        val mLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val entity: TabEntity? = adapter?.getItem(position) as TabEntity?
                // 类型为 MY、RECOMMEND 的条目占满整行
                if (entity?.tabType == TabEntity.MY || entity?.tabType == TabEntity.RECOMMEND) {
                    return layoutManager.getSpanCount()
                }
                return 1
            }
        }
        layoutManager.setSpanSizeLookup(mLookup)
        findViewById<RecyclerView>(PageViewIds.rv_my_tablist)?.setLayoutManager(layoutManager)
        findViewById<RecyclerView>(PageViewIds.rv_my_tablist)?.setAdapter(adapter)
        findViewById<RecyclerView>(PageViewIds.rv_my_tablist)?.setHasFixedSize(true)
        // The helper works on the same adapter instance the RecyclerView shows, so gesture changes
        // act on the displayed list.
        val itemTouchHelper = ItemTouchHelper(
            TabTouchCallback(
                adapter,
                true
            )
        )

        itemTouchHelper.attachToRecyclerView(findViewById(PageViewIds.rv_my_tablist))
    }

    private fun loadChannels() {
        // The request is composed with bindActivity(this), and the reply is handed to
        // TabListCallback with this activity.
        ApiClient.newsInfoApi
            .getChannels(
                "http://feedapi.example/apollo/v1/news/channels",
                UserSettings.getUgcAppKey()
            ).compose(RxSchedulers.bindActivity(this))
            .subscribe(
                TabListCallback(
                    this
                )
            )
    }

    override fun onItemClick(view: View?, i: Int, selectedTab: String?) {
        // Each click replaces the previous selection, and a null selection is stored as "".
        this.selectedTab = selectedTab ?: ""
    }

    private fun saveChannels(selectedTab: String) {
        if (TextUtils.isEmpty(selectedTab)) {
            return
        }
        // Composed with applyDefault, not the activity binding used in loadChannels, since this
        // call is started from finish.
        ApiClient.newsInfoApi
            .updateChannels("http://feedapi.example/apollo/v1/news/channels", selectedTab, UserSettings.getUgcAppKey())
            .compose(RxSchedulers.applyDefault()).subscribe(
                TabUpdateCallback()
            )
    }

    override fun finish() {
        // Saving here covers every close path that calls finish, such as the toolbar navigation
        // listener set in setupViews.
        if (!TextUtils.isEmpty(selectedTab)) {
            saveChannels(selectedTab)
        }
        super.finish()
    }
}
