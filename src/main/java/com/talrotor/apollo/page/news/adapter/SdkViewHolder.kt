/*
 * Looks up a FrameLayout container once at construction and keeps it in a private field. The
 * holder exposes nothing else and has no bind step.
 */
package com.talrotor.apollo.page.news.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.talrotor.apollo.page.PageViewIds

class SdkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var sdkContainer: FrameLayout? =
        itemView.findViewById(PageViewIds.id_item_news_list_sdk_view)
}
