// Stand-in for Aria's old core API (com.arialyy.aria core, not served by any registry): only the
// members this app calls.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

/** Entry point: {@code Aria.download(obj)} gives the download calls made on behalf of obj. */
public final class Aria {

    private Aria() {
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
