/*
 * Ignores the emitted integer and reports whether the app named by the bound task's Package field
 * exists, passing true to checkAppExists. The bean is fixed when the object is built, so each task
 * needs its own instance.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.bean.TaskDetailBean;

import io.reactivex.functions.Function;

class TaskDetailPackagePredicate implements Function<Integer, Boolean> {
    final TaskDetailActivity activity;

    final TaskDetailBean.DataBean bean;

    TaskDetailPackagePredicate(TaskDetailActivity activity, TaskDetailBean.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public Boolean apply(Integer integer) throws Exception {
        return activity.checkAppExists(bean.Package, true);
    }

}
