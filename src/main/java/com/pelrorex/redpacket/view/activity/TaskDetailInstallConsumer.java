package com.pelrorex.redpacket.view.activity;

import com.blankj.utilcode.util.AppUtils;
import com.frame.common.ToastUtils;
import com.frame.config.StoragePaths;

import io.reactivex.functions.Consumer;

/**
 * Handles the result of an installed-app check on the task detail screen. It launches the app if
 * it is installed, installs the downloaded APK if that file exists, and otherwise resets the
 * download button so it reads as "download again".
 */
class TaskDetailInstallConsumer implements Consumer<Boolean> {
    final TaskDetailActivity activity;

    TaskDetailInstallConsumer(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean installed) throws Exception {
        // The loading dialog is closed first, whichever branch follows.
        activity.dismissLoadingDialog();
        if (installed) {
            AppUtils.launchApp(activity.packageName);
        } else {
            // The APK path is the fixed download directory joined directly with the activity's
            // apkName.
            if (com.blankj.utilcode.util.FileUtils.isFileExists(StoragePaths.DOWNLOAD_PATH + activity.apkName)) {
                AppUtils.installApp(StoragePaths.DOWNLOAD_PATH + activity.apkName);
            } else {
                ToastUtils.showShortToast("应用包不存在，请重新下载！");
                // The button is reset before its label is changed, so the new text replaces any
                // progress state.
                activity.updateTv.reset();
                activity.updateTv.setCurrentText("重新下载");
            }
        }
    }
}
