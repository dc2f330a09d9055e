/*
 * Forwards a tap on a big-ad item to the OnItemClickListener with the view and the holder's
 * adapter position, read at click time, and null as the third argument.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.View

import app.listener.OnItemClickListener
import com.talrotor.apollo.cms.model.NewsEntity

class ItemClickListener(private val holder: BigAdViewHolder, private val listener: OnItemClickListener<NewsEntity>) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onItemClick(view, holder.adapterPosition, null)
    }
}
