/*
 * Installs the file named by the service's fileName when run; the name is read at run time, not
 * when the runnable is built.
 */
package com.pelrorex.redpacket.service;

import com.blankj.utilcode.util.AppUtils;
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
        AppUtils.installApp(StoragePaths.downloadDir + service.fileName);
    }
}
