package com.pelrorex.redpacket.view.activity;

import com.blankj.utilcode.util.g_2;
import com.frame.config.StoragePaths;
import com.frame.utils.CacheUtils;

import d.a.r;
import d.a.s;

class MineCacheSizeObservable implements s<String> {
    final MineActivity activity;

    MineCacheSizeObservable(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void subscribe(r<String> emitter) throws Exception {
        long ls = g_2.d(StoragePaths.cacheDir);
        String size = CacheUtils.formatSize(ls);
        // Emits one size string and never calls onComplete, so subscribers get exactly one value.
        emitter.onNext(size);
    }
}
