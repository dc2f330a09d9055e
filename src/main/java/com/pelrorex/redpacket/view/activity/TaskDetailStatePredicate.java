/*
 * Ignores the emitted integer and reads activity.packageName at each call, passing false, so later
 * changes to that field affect later results.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Function;

class TaskDetailStatePredicate implements Function<Integer, Boolean> {
    final TaskDetailActivity activity;

    TaskDetailStatePredicate(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(Integer integer) throws Exception {
        return activity.checkAppExists(activity.packageName, false);
    }

}
