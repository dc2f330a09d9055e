/*
 * Callback that fills the tab editing adapter after the tab list loads and then refreshes it. Load
 * errors are ignored.
 */
package com.talrotor.apollo.page.news.ui.activity

import com.talrotor.apollo.cms.model.TabEntity
import com.talrotor.apollo.cms.model.TabListEntity
import app.ad.network.callback.BaseCallback

internal class TabListCallback(private val activity: NewsTabEditActivity) :
        BaseCallback<TabListEntity>() {

    override fun onSuccess(result: TabListEntity) {
        val adapterData = ArrayList<TabEntity>()
        adapterData.add(TabEntity("\u6211\u7684", TabEntity.MY))
        // A null userChannels throws here, so the adapter receives nothing.
        adapterData.addAll(result.userChannels ?: throw NullPointerException())
        adapterData.add(TabEntity("\u63a8\u8350", TabEntity.RECOMMEND))
        // viewType is the index of the RECOMMEND header. For example, with 3 user channels the
        // list is MY, c1, c2, c3, RECOMMEND, so viewType is 4.
        activity.adapter?.viewType = (result.userChannels?.size ?: 0) + 1

        // Optional channels come after the RECOMMEND header and are skipped when null or empty.
        if (result.optional != null && result.optional?.size ?: 0 > 0) {
            adapterData.addAll(result.optional ?: throw NullPointerException())
        }
        activity.adapter?.addItems(adapterData)
        activity.adapter?.notifyDataSetChanged()
    }

    override fun onError(e: Throwable, code: String, errorMsg: String) {

    }
}
