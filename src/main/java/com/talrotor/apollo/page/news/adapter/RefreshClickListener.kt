/*
 * Posts "refresh_news_data" with true on the EventBus when tapped, but only if built with type 1;
 * other types ignore taps.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.View

import app.netinfo.EventBus

class RefreshClickListener(private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 1) {
			EventBus.getInstance().post("refresh_news_data", true)
        }
    }
}
