/*
 * Contract for bitmap pools: requests by size and config, returns through put, and trimming at a
 * given memory level.
 */
package bitmap

import android.graphics.Bitmap

interface BitmapPool {

    fun getOrCreate(width: Int,
                              height: Int,
                              config: Bitmap.Config): Bitmap

    fun get(width: Int,
            height: Int,
            config: Bitmap.Config): Bitmap

    fun put(bitmap: Bitmap)

    fun trimMemory(level: Int)
}
