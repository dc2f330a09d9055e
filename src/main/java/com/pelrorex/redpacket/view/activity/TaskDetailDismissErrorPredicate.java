/*
 * Turns any throwable into false after dismissing TaskDetailActivity's loading dialog, so an error
 * step that needs a Boolean still yields a value.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Function;

class TaskDetailDismissErrorPredicate implements Function<Throwable, Boolean> {
    final TaskDetailActivity activity;

    TaskDetailDismissErrorPredicate(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(Throwable throwable) throws Exception {
        activity.dismissLoadingDialog();
        return false;
    }

}
