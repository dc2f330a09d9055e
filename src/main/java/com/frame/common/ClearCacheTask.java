package com.frame.common;

import android.content.Context;

class ClearCacheTask implements Runnable {

    final Context context;


    ClearCacheTask(Context context) {
        this.context = context;
    }

    /**
     * Clears the disk cache off the main thread for clearDiskCache.
     */
    @Override
    public void run() {
        c.b.a.c_2.a(context).a();
    }
}
