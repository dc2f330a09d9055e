/*
 * Forwards every touch on the view to the activity's onTouchEvent and returns its result, or false
 * when there is no activity.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * @Description 处理touch事件的类
 */
internal class ActivityTouchListener(private val activity: Activity?) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return activity?.onTouchEvent(event) ?: false
    }
}
