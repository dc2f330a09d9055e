/*
 * Handles a failed cache-clear stream by showing the same failure toast that the result consumer
 * uses for a nonzero code. The size label is left untouched.
 */
package com.pelrorex.redpacket.view.activity;

import com.frame.common.ToastUtils;

import io.reactivex.functions.Consumer;

class MineCacheClearErrorConsumer implements Consumer<Throwable> {
    final MineActivity activity;

    MineCacheClearErrorConsumer(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtils.showShortToast("清除缓存失败~");
    }
}
