/*
 * Small media helpers: encoding a bitmap to PNG bytes, reading a string from Chinese resources,
 * sharing a file by content URI, formatting a duration and asking the media scanner to index saved
 * files. The methods share no state and can be called in any order.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

object MediaUtils{
    fun bitmapToPngBytes(bmp: Bitmap, recycle:Boolean) : ByteArray {
        val os = ByteArrayOutputStream()
        // Compression runs before any recycling, since a recycled bitmap cannot be compressed.
        // With recycle true the caller must not use bmp afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os)
        if(recycle){
            bmp.recycle()
        }
        val data = os.toByteArray()
        try {
            os.close()
        } catch (e : Exception){
            e.printStackTrace()
        }
        return data
    }

    /**
     * Resolves resId against a copied configuration set to Locale.CHINA, so the device locale and
     * ctx stay unchanged.
     */
    fun getChineseString(ctx: Context, resId : Int) : String{
        val locale = Locale.CHINA
        val config = Configuration(ctx.resources.configuration)
        config.setLocale(locale)
        return ctx.createConfigurationContext(config).resources.getString(resId)
    }

    fun getFileUri(context: Context, file: File, pkgName : String) : String?{
        // Returns null for a missing file instead of building a URI to it.
        if (!file.exists()) return null
        val contentUri = FileProvider.getUriForFile(
            context,
            "com.norlavik.androidapp.fileprovider",
            file
        )
        // Grants pkgName read access to this URI only; the result is the URI as a string.
        context.grantUriPermission(pkgName, contentUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return contentUri.toString()
    }

    /** A video's length in milliseconds as "m:ss", e.g. 83000 gives "1:23". */
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        // Minutes are not capped at 59: 3725000 ms gives 3725 seconds, shown as "62:05".
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
    }

    /** Lets the gallery see a saved picture. */
    fun insertImage(context: Context, file: File) {
        android.media.MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/*"), null)
    }

    /** Lets the gallery see a saved video. */
    fun insertVideo(context: Context, file: File) {
        android.media.MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("video/*"), null)
    }
}
