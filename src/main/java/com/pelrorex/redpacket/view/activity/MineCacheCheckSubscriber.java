/*
 * Clears caches on subscription, in this order: images, other cached data, then every entry inside
 * StoragePaths.cacheDir. It then emits a single status code.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.frame.config.StoragePaths;
import com.frame.utils.CacheUtils;
import com.frame.common.ImageCacheUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class MineCacheCheckSubscriber implements ObservableOnSubscribe<Integer> {
    final MineActivity activity;
    final Context context;

    MineCacheCheckSubscriber(MineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        ImageCacheUtils.clearImageCache(this.context);//清除图片缓存
        // Runs before the directory delete, so the emitted status reflects only the result of that
        // final delete step.
        CacheUtils.clearAllCache();//清除其它缓存
        // Emits 0 when FileUtils.deleteAllInDir on the cache dir returns true, else -1, which matches the result
        // consumer.
        emitter.onNext(FileUtils.deleteAllInDir(StoragePaths.cacheDir) ? 0 : -1);
    }
}
