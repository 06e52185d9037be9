/*
 * Storage policy that a pool uses to keep and find bitmaps by size and config and to pick one to
 * evict, while describe gives log text.
 */
package bitmap

import android.graphics.Bitmap
import android.os.Build

interface BitmapStrategy {
    fun put(bitmap: Bitmap)
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap?
    fun removeLast(): Bitmap?
    fun describe(width: Int, height: Int, config: Bitmap.Config): String
    fun describe(bitmap: Bitmap): String

    companion object StrategyFactory {
        /**
         * API 19 及以上返回 SizeConfigStrategy，否则返回 BitmapAttributeStrategy。
         */
        fun createStrategy(): BitmapStrategy {
            return when {
                Build.VERSION.SDK_INT >= 19 -> SizeConfigStrategy()
                else -> BitmapAttributeStrategy()
            }
        }
    }
}
