/*
 * Routes a tap on the task detail screen's action view to the activity's storage-permission
 * request.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class TaskDetailActionClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    TaskDetailActionClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestStoragePermission();
    }
}
