/*
 * Handles the clear-cache tap on the profile screen. A confirmation dialog is shown unless the
 * displayed cache size already reads "0.00K".
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.common.ToastUtils;
import com.frame.view.TipDialog;

class MineClearCacheClickListener implements View.OnClickListener {
    final MineActivity activity;

    MineClearCacheClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The test is an exact string match on the shown subtitle, so any other text, such as
        // "0.01K", goes on to the dialog.
        if ("0.00K".equals(activity.modularViceTitle.getText().toString())) {
            ToastUtils.showShortToast("已经很干净啦~");
            return;
        }

        // The dialog is created once and reused. Its text and sure listener are reset on each tap.
        if (null == activity.clearCacheDialog) {
            activity.clearCacheDialog = new TipDialog(activity.mContext);
        }
        activity.clearCacheDialog.setContentText("确定清空缓存？");
        activity.clearCacheDialog.setSureListener(new MineClearCacheConfirmListener(this));
        activity.clearCacheDialog.show();
    }
}
