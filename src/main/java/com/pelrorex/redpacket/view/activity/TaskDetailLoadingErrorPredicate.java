/*
 * Has the same body as TaskDetailDismissErrorPredicate: hides the loading dialog and maps any
 * throwable to false so the stream yields a value.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Function;

class TaskDetailLoadingErrorPredicate implements Function<Throwable, Boolean> {
    final TaskDetailActivity activity;

    TaskDetailLoadingErrorPredicate(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(Throwable throwable) throws Exception {
        activity.dismissLoadingDialog();
        return false;
    }

}
