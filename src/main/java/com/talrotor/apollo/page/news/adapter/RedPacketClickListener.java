/*
 * On click, hides the holder's red packet layout and opens the detail page for the entity at the
 * holder's current adapter position, using the item view's context.
 */
package com.talrotor.apollo.page.news.adapter;

import android.view.View;

import com.talrotor.apollo.page.ad.DetailRouter;

class RedPacketClickListener implements View.OnClickListener {
    final NewsViewHolder holder;
    final NewsAdapter adapter;
    final View itemView;

    RedPacketClickListener(NewsViewHolder holder, NewsAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        holder.redPacketLayout.setVisibility(View.GONE);
        DetailRouter.jump(adapter.getItem(holder.getAdapterPosition()), itemView.getContext());
    }
}
