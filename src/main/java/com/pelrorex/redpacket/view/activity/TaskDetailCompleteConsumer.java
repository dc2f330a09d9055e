/*
 * Finishes a TaskDetailActivity operation: marks the download button finished on success and hides
 * the loading dialog in either case.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Consumer;

class TaskDetailCompleteConsumer implements Consumer<Boolean> {
    final TaskDetailActivity activity;

    TaskDetailCompleteConsumer(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean success) throws Exception {
        // Unboxing the Boolean means a null value throws here; false skips finish and only
        // dismisses the dialog.
        if (success) {
            activity.updateTv.finish();
        }
        activity.dismissLoadingDialog();
    }

}
