package com.pelrorex.redpacket.service;

import com.blankj.utilcode.util.a_2;
import com.frame.config.StoragePaths;

/**
 * 延时器
 */

class DeleteFileRunnable implements Runnable {

    final DownloadService service;

    DeleteFileRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Uses the service's current fileName, which a later start command may have replaced.
        a_2.b(StoragePaths.downloadDir + service.fileName);
    }
}
