/*
 * Runnable that clears Glide's disk cache on whichever thread runs it; ImageCacheUtils starts it
 * on a new thread when called from the main thread.
 */
package com.frame.common;

import android.content.Context;

class ClearCacheTask implements Runnable {

    final Context context;


    ClearCacheTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Glide requires clearDiskCache off the main thread, which is why this runs as a task.
        com.bumptech.glide.Glide.get(context).clearDiskCache();
    }
}
