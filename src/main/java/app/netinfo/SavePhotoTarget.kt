/*
 * Receives the bitmap Glide loads for JsBridge.savePic, writes it as a PNG named by the current
 * time in milliseconds under the photos path, and toasts where it was saved.
 */
package app.netinfo

import android.graphics.Bitmap
import android.widget.Toast
import app.ad.sdk.manager.AppContext
import java.io.File
import java.io.FileOutputStream

class SavePhotoTarget : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        saveBitmap(bitmap, transition)
    }

    fun saveBitmap(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        val path: String = com.frame.config.StoragePaths.photosPath
        val file = File(path + File.separator + System.currentTimeMillis() + ".png")
        // Missing parent directories are created first, since createNewFile fails when the folder
        // does not exist.
        if (file.parentFile != null && !file.parentFile.exists()) {
            file.parentFile?.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        // PNG is lossless, so the quality value of 100 is ignored; use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
        Toast.makeText(AppContext.get(), "图片已保存到" + file.absolutePath, Toast.LENGTH_SHORT).show()
    }

}
