/*
 * Sends each touch on a big-ad item to DisplayUtils.recordTouch with the holder's current news, if
 * any; returns false so the view still handles the event.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.MotionEvent
import android.view.View

import app.netinfo.DisplayUtils

class NewsTouchListener(private val holder: BigAdViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (holder.news != null) {
            DisplayUtils.recordTouch(view, event, holder.news!!)
        }

        return false
    }
}
