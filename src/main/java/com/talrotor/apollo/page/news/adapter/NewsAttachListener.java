/*
 * Reports the holder's current news entity through ReportManager each time its row view is
 * attached to the window, so a row scrolled out and back in is reported again; detaching does
 * nothing.
 */
package com.talrotor.apollo.page.news.adapter;

import android.view.View;

import app.ad.sdk.manager.AppContext;

import com.talrotor.apollo.page.ad.ReportManager;

class NewsAttachListener implements View.OnAttachStateChangeListener {
    final NewsViewHolder holder;

    NewsAttachListener(NewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReportManager.instance.reportNewsWithContext(AppContext.getContext(), holder.newsEntity);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
