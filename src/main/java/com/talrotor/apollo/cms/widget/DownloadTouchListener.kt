/*
 * Records on the entity, as strings, where the download button was pressed and released, and
 * stamps startTime on every touch event. Returning false leaves the event unconsumed, so the
 * button's normal click handling still runs.
 */
package com.talrotor.apollo.cms.widget

import android.view.MotionEvent
import android.view.View

import com.talrotor.apollo.cms.model.NewsEntity

/**
 * Records the touch coordinates on the download button
 */
class DownloadTouchListener(private val entity: NewsEntity?) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // This runs for every action, moves included, so startTime ends up holding the last touch
        // event before the click.
        entity?.startTime = System.currentTimeMillis().toString()
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                entity?.clickDownX = event.x.toString()//获取到距离View左上角的横坐标
                entity?.clickDownY = event.y.toString()//获取到距离View左上角的纵坐标
                entity?.clickViewDownX = event.x.toString()//获取到距离View左上角的横坐标
                // The view-relative Y minus the view height lies between minus the height and zero
                // for a touch inside the view; for example, y 30 on a 100-pixel view gives -70.0.
                entity?.clickViewDownY = (event.y - v.height).toString()
            }
            event.action == MotionEvent.ACTION_UP -> {
                entity?.clickUpX = event.x.toString()//获取到距离View左上角的横坐标
                entity?.clickUpY = event.y.toString()//获取到距离View左上角的纵坐标
                entity?.clickViewUpX = event.x.toString()//获取到距离View左上角的横坐标
                entity?.clickViewUpY = (event.y - v.height).toString()
            }
        }
        return false
    }


}
