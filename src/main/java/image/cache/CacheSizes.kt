/*
 * Computes sizes and settings for an image cache from device memory, API level and disk size.
 * Memory cache size is the memory class in megabytes times a ratio, for which getMemoryRatio
 * supplies a value. Failures fall back to fixed defaults.
 */
package image.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.StatFs
import java.io.File
import compat.ColorUtils

object CacheSizes {

    fun getBitmapByteSize(width: Int, height: Int, config: Bitmap.Config): Int {
        return width * height * BitmapFlags.getBytesPerPixel(config)
    }

    /**
     * Returns the number of bytes to use for the memory cache, as a fraction of the app's memory class.
     */
    fun getMemoryCacheSize(context: Context, ratio: Double): Long {
        // Fallback of 256 is used when the ActivityManager lookup throws; it is read as megabytes
        // below.
        var memoryClassBytes = 64 * 2 * 2

        try {
            val activityManager = checkNotNull(ColorUtils.getSystemService(context, ActivityManager::class.java)) {
                "System service of type ${ActivityManager::class.java} was not found."
            }
            if ((context.getApplicationInfo().flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                memoryClassBytes = activityManager.largeMemoryClass
            } else {
                memoryClassBytes = activityManager.memoryClass
            }
        } catch (e: Exception) {}

        // E.g. memoryClass 256 and ratio 0.2 give 51.2 MB, which is 53687091 bytes after
        // truncation.
        return (memoryClassBytes * ratio * 1024 * 1024).toLong()
    }

    /**
     * Returns a disk cache size of 2% of the disk's total size, clamped between 10MB and 250MB.
     */
    fun getDiskCacheSize(cacheDirectory: File): Long {
        val MAX_DISK_CACHE_SIZE = 250 * 1024 * 1024
        val MIN_DISK_CACHE_SIZE = 10 * 1024 * 1024
        try {
            val statFs = StatFs(cacheDirectory.absolutePath)
            // Total bytes are block count times block size, using the long getters from API 18.
            val total =
                (if (Build.VERSION.SDK_INT >= 18) statFs.blockCountLong else statFs.blockCount
                    .toLong()) *
                        (if (Build.VERSION.SDK_INT >= 18) statFs.blockSizeLong else statFs
                            .blockSize.toLong())

            val TOTAL_SPACE_RATIO = 0.02
            // E.g. a 1 GiB volume gives 21474836 bytes, inside the range; 64 GiB would clamp to
            // 250 MB.
            val available = (total * TOTAL_SPACE_RATIO).toLong()

            return available.coerceIn(MIN_DISK_CACHE_SIZE.toLong(), MAX_DISK_CACHE_SIZE.toLong())
        } catch (e: Exception) {
            // Any failure, such as StatFs rejecting the path, yields the 10 MB minimum.
            return MIN_DISK_CACHE_SIZE.toLong()
        }
    }

    val defaultBitmapConfig: Bitmap.Config
        get() = if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

    fun getMemoryRatio(context: Context): Double {
        var MEMORY_RATIO = 0.2
        try {
            val activityManager = checkNotNull(ColorUtils.getSystemService(context, ActivityManager::class.java)) {
                "System service of type ${ActivityManager::class.java} was not found."
            }
            // Low-RAM devices and APIs below 19 use 0.15; otherwise, and when the lookup throws,
            // the ratio stays 0.2.
            if (Build.VERSION.SDK_INT < 19 || activityManager.isLowRamDevice) {
                MEMORY_RATIO = 0.15
            }
        } catch (e: Exception) {}

        return MEMORY_RATIO
    }

    fun getPoolRatio(): Double {
        var bitmapPoolRatio = 0.25

        // API 24 and up gets no pool, 19 to 23 gets half, and older versions get 0.25.
        if (Build.VERSION.SDK_INT >= 24) {
            bitmapPoolRatio = 0.0
        } else if (Build.VERSION.SDK_INT >= 19) {
            bitmapPoolRatio = 0.5
        }
        return bitmapPoolRatio
    }

    fun getImageCacheDir(context: Context): File {
        var cacheDir: File = File(context.getCacheDir(), "image_cache")
        // mkdirs does nothing when the directory exists, and its result is not checked.
        cacheDir.mkdirs()
        return cacheDir
    }
}
