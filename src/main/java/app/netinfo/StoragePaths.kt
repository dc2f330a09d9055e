/*
 * Computes storage paths on each access: the web cache in internal storage and photos in
 * app-specific external storage.
 */
package app.netinfo

import android.os.Environment
import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import java.io.File

/**
 * 本地存储路径
 */
object StoragePaths {

    /**
     * 缓存路径
     */
    val webCachePath: String
        get() {
            val context = AppContext.get()
            return context.filesDir.absolutePath + "/webcache"
        }

    /**
     * 拍照保存图片路径
     */
    val photosPath: String
        get() {
            val externalFilesDir = AppContext.get().getExternalFilesDir("photos")
            // getExternalFilesDir returns null when external storage is unavailable, so the
            // fallback builds packetName/photos under the external storage root.
            return if (externalFilesDir != null) {
                externalFilesDir.absolutePath
            } else {
                Environment.getExternalStorageDirectory().absolutePath + File.separator + AppConfig.AppConfigValues.packetName + File.separator + "photos"
            }
        }

}
