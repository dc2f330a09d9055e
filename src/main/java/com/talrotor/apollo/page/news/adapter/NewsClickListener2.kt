/*
 * Handles a tap on a triple-image news item. The red-packet layout is hidden first. Items of type
 * 3 or 5 then go to DetailRouter.jump with the holder's activity. Every other type has its title
 * greyed, is marked read and opens in the news detail page.
 */
package com.talrotor.apollo.page.news.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import app.usersettings.UserSettings
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.ad.DetailRouter

internal class NewsClickListener2(private val holder: TripleImageViewHolder, private val entity: NewsEntity?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (null != entity) {


            holder.redPacketLayout?.visibility = View.GONE


            if (null == entity || entity.type != 3 && entity.type != 5) {
                // The pk is recorded only when it is non-empty and not yet read, so repeat taps
                // store nothing new.
                if (!TextUtils.isEmpty(entity?.pk) && !UserSettings.isReadPk(entity?.pk)) {
                    holder.titleView?.setTextColor(Color.GRAY)
                    UserSettings.saveReadPk(entity?.pk)
                }
                holder.titleView?.setTextColor(Color.GRAY)
                entity?.redPacketFlag = 0
                DetailRouter.openNewsDetail(entity)
                holder.redPacketLayout?.visibility = View.GONE
            } else {
                DetailRouter.jump(entity, holder.activity)
            }


        }
    }
}
