/*
 * Forwards a row click with the view, the holder's adapterPosition read at click time, and null as
 * item data.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.View
import app.listener.OnItemClickListener

internal class NewsClickListener(private val holder: NewsItemHolder, private val listener: OnItemClickListener<*>) :
    View.OnClickListener {

    override fun onClick(view: View) {
        listener.onItemClick(view, holder.adapterPosition, null)
    }
}
