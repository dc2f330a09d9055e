/*
 * Touch listener that records where a finger went down and came up on a row, but only for items
 * whose sid is 126. The coordinates are stored as strings on the entity. Both return paths give
 * false, so the touch is never consumed and the row's normal click handling still runs.
 */
package com.talrotor.apollo.page.news.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.talrotor.apollo.cms.model.NewsEntity;

class NewsViewTouchListener implements View.OnTouchListener {
    final NewsViewHolder holder;
    final NewsAdapter adapter;

    NewsViewTouchListener(NewsViewHolder holder, NewsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NewsEntity entity = adapter.getItem(holder.getAdapterPosition());
        if (entity == null) {
            return false;
        }
        if (entity.getSid() == 126) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // getX and getY are relative to the touched view, not the screen.
                entity.setClickDownX(String.valueOf(event.getX()));
                entity.setClickDownY(String.valueOf(event.getY()));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                entity.setClickUpX(String.valueOf(event.getX()));
                entity.setClickUpY(String.valueOf(event.getY()));
            }
        }
        return false;
    }
}
