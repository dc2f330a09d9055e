/*
 * Click handler that forwards every tap on its view to the news tab view, which then opens the tab
 * editing screen.
 */
package com.talrotor.apollo.page.news.presenter;

import android.view.View;

class AddTabClickListener implements View.OnClickListener {

    final NewsTabView newsView;

    AddTabClickListener(NewsTabView newsTabView) {
        newsView = newsTabView;
    }

    @Override
    public void onClick(View v) {
        newsView.openTabEdit();
    }
}
