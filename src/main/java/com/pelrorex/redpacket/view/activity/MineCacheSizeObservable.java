/*
 * Measures StoragePaths.cacheDir with FileUtils.getLength, formats the byte count with
 * CacheUtils.formatSize, and emits that text once. Its String type matches MineCacheSizeConsumer.
 */
package com.pelrorex.redpacket.view.activity;

import com.blankj.utilcode.util.FileUtils;
import com.frame.config.StoragePaths;
import com.frame.utils.CacheUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class MineCacheSizeObservable implements ObservableOnSubscribe<String> {
    final MineActivity activity;

    MineCacheSizeObservable(MineActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        long ls = FileUtils.getLength(StoragePaths.cacheDir);
        String size = CacheUtils.formatSize(ls);
        emitter.onNext(size);
    }
}
