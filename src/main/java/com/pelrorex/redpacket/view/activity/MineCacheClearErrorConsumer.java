package com.pelrorex.redpacket.view.activity;

import com.frame.common.ToastUtils;

import d.a.d.g_2;

class MineCacheClearErrorConsumer implements g_2<Throwable> {
    final MineActivity activity;

    MineCacheClearErrorConsumer(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Any error while clearing shows the same toast as a nonzero result.
        ToastUtils.showShortToast("清除缓存失败~");
    }
}
