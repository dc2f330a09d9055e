/*
 * Passes each touch on a card view to DisplayUtils.recordTouch with its entity, skipping a null
 * entity; returning false lets the view's own click handling still run.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.MotionEvent
import android.view.View

import app.netinfo.DisplayUtils
import com.talrotor.apollo.cms.model.NewsEntity

class CardTouchListener(private val entity: NewsEntity?) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
		if (entity != null) {
            DisplayUtils.recordTouch(view, event, entity)
		}
        return false
    }
}
