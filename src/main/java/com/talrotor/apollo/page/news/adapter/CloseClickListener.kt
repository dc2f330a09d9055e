/*
 * On a tap, hides the big-ad holder's red-packet view and, only for news of type 3 or 5, hands the
 * news to DetailRouter.jump with the app context; other types just lose the red-packet view.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.View

import app.ad.sdk.manager.AppContext
import com.talrotor.apollo.page.ad.DetailRouter

class CloseClickListener(private val holder: BigAdViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {

        if (holder.news != null) {
            // 隐藏红包入口，并开启内容页
            holder.redPacketLayout?.visibility = View.GONE
            if (holder.news!!.type == 3 || holder.news!!.type == 5) {
                DetailRouter.jump(holder.news, AppContext.get())
            }
        }
    }
}
