/*
 * Error handler for TaskDetailActivity streams that only hides the loading dialog; the throwable
 * is neither logged nor rethrown.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class TaskDetailErrorConsumer implements Consumer<Throwable> {
    final TaskDetailActivity activity;

    TaskDetailErrorConsumer(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoadingDialog();
    }

}
