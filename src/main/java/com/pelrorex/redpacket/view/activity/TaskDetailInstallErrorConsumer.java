/*
 * Error handler for the same install check. It shows a retry toast and closes the loading dialog
 * that the check opened.
 */
package com.pelrorex.redpacket.view.activity;

import com.frame.common.ToastUtils;

import io.reactivex.functions.Consumer;

class TaskDetailInstallErrorConsumer implements Consumer<Throwable> {
    final TaskDetailActivity activity;

    TaskDetailInstallErrorConsumer(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtils.showShortToast("出现异常，请稍后重试！");
        // Without this, the loading dialog would stay up after a failed check.
        activity.dismissLoadingDialog();

    }
}
