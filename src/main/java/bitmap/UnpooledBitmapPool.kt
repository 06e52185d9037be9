/*
 * A pool that keeps nothing: put recycles the bitmap at once, get and getOrCreate allocate a new
 * one on every call, and trimMemory has nothing to free.
 */
package bitmap

import android.graphics.Bitmap
import image.cache.BitmapFlags

class UnpooledBitmapPool : BitmapPool{
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return getOrCreate(width, height, config)
    }

    override fun getOrCreate(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        assertNotHardware(config)
        val bitmap = Bitmap.createBitmap(width, height, config);
        return bitmap
    }

    override fun trimMemory(level: Int) {
    }

    /**
     * This throws before createBitmap, which returns a mutable bitmap that a hardware config
     * cannot back.
     */
    private fun assertNotHardware(config: Bitmap.Config?) {
        if (BitmapFlags.isHardware(config)) {
            throw IllegalArgumentException("Cannot create a mutable hardware bitmap.")
        }
    }
}
