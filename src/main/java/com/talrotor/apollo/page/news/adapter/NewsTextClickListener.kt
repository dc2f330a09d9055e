/*
 * Passes a text click to the listener with the view, the holder's click-time adapterPosition, and
 * null data.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.View
import app.listener.OnItemClickListener

internal class NewsTextClickListener(private val holder: VideoItemHolder, private val listener: OnItemClickListener<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onItemClick(view, holder.adapterPosition, null)
    }
}
