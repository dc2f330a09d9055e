package com.talrotor.apollo.page.news.ui.view;

import android.widget.RelativeLayout;

import app.netinfo.DisplayUtils;

class DragViewInitializer implements Runnable {
    final DragView dragView;

    DragViewInitializer(DragView dragView) {
        this.dragView = dragView;
    }

    /**
     * Posted from init so the layout params exist once the view is in its parent. The
     * ALIGN_PARENT_BOTTOM rule added here is removed by DragView on release.
     */
    @Override
    public void run() {
        this.dragView.layoutParams = (RelativeLayout.LayoutParams) this.dragView.getLayoutParams();
        if (!(this.dragView.layoutParams == null)) {
            this.dragView.layoutParams.bottomMargin = DisplayUtils.dp(138);
            this.dragView.layoutParams.leftMargin = DisplayUtils.dp(16);
            this.dragView.setLayoutParams(this.dragView.layoutParams);
            this.dragView.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }
}
