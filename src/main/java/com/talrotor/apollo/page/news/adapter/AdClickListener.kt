/*
 * Handles a tap on a single-image feed item. It hides the red-packet view, then sends type 3 or 5
 * entities to DetailRouter.jump with the holder's activity. Any other entity is marked read,
 * grayed and opened through DetailRouter.openNewsDetail. A null entity makes the tap do nothing.
 */
package com.talrotor.apollo.page.news.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import app.usersettings.UserSettings
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.ad.DetailRouter

class AdClickListener(private val holder: SingleImageViewHolder, private val entity: NewsEntity?) : View.OnClickListener {
	override fun onClick(view: View) {
		if (entity != null) {
            holder.redPacketLayout?.visibility = View.GONE

            // 隐藏红包入口，并开启内容页
            if (entity.type == 3 || entity.type == 5) {
                DetailRouter.jump(entity, holder.activity)
            } else {
                // 将标题颜色设置为灰色
                if (!TextUtils.isEmpty(entity.pk) && !UserSettings.isReadPk(entity.pk)) {
                    holder.titleView?.setTextColor(Color.GRAY)
                    UserSettings.saveReadPk(entity.pk)
                }
                entity.redPacketFlag = 0
                holder.titleView?.setTextColor(Color.GRAY)

                DetailRouter.openNewsDetail(entity)
                holder.redPacketLayout?.visibility = View.GONE
            }
        }
	}
}
