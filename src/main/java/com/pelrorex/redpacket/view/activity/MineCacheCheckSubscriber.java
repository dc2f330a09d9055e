package com.pelrorex.redpacket.view.activity;

import android.content.Context;

import com.blankj.utilcode.util.g_2;
import com.frame.config.StoragePaths;
import com.frame.utils.CacheUtils;
import com.frame.common.ImageCacheUtils;

import d.a.r;
import d.a.s;

class MineCacheCheckSubscriber implements s<Integer> {
    final MineActivity activity;
    final Context context;

    MineCacheCheckSubscriber(MineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(r<Integer> emitter) throws Exception {
        // Images are cleared first, then the other caches.
        ImageCacheUtils.clearImageCache(this.context);//清除图片缓存
        CacheUtils.clearAllCache();//清除其它缓存
        // Emits 0 when g_2.b on the cache dir returns true, else -1, which matches the result
        // consumer.
        emitter.onNext(g_2.b(StoragePaths.cacheDir) ? 0 : -1);
    }
}
