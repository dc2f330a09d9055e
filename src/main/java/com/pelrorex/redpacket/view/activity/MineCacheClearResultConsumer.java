/*
 * Reports the cache-clear status. A result of 0 shows a success toast and resets the size label to
 * "0.00K". Any other code shows the failure toast.
 */
package com.pelrorex.redpacket.view.activity;

import com.frame.common.ToastUtils;

import io.reactivex.functions.Consumer;

class MineCacheClearResultConsumer implements Consumer<Integer> {
    final MineActivity activity;

    MineCacheClearResultConsumer(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Integer result) throws Exception {
        if (result == 0) {
            ToastUtils.showShortToast("清除成功~");
            this.activity.modularViceTitle.setText("0.00K");
        } else {
            ToastUtils.showShortToast("清除缓存失败~");
        }
    }
}
