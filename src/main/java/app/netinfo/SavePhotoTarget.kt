package app.netinfo

import android.graphics.Bitmap
import android.widget.Toast
import app.AppContext
import java.io.File
import java.io.FileOutputStream

class SavePhotoTarget : c.b.a.e.a.f_2<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: c.b.a.e.b.f_2<in Bitmap>?) {
        saveBitmap(bitmap, transition)
    }

    fun saveBitmap(bitmap: Bitmap, transition: c.b.a.e.b.f_2<in Bitmap>?) {
        val path: String = StoragePaths.photosPath
        val file = File(path + File.separator + System.currentTimeMillis() + ".jpg")
        if (file.parentFile != null && !file.parentFile.exists()) {
            file.parentFile?.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.flush()
        Toast.makeText(AppContext.get(), "图片已保存到" + file.absolutePath, Toast.LENGTH_SHORT).show()
    }

}
