/*
 * Pools bitmaps in a KeyedLinkedMap under a key of exact width, height and config, and hands out
 * removeLast from that map for eviction.
 */
package bitmap

import android.graphics.Bitmap
import collection.KeyedLinkedMap

class BitmapAttributeStrategy : BitmapStrategy{
    private val entries = KeyedLinkedMap<SizeConfigKey, Bitmap>()

    override fun put(bitmap: Bitmap){
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config

        entries.put(SizeConfigKey(width, height, config), bitmap)
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        val key = SizeConfigKey(width, height, config)
        return entries[key]
    }

    override fun removeLast(): Bitmap? {
        return entries.removeLast()
    }

    override fun describe(width: Int, height: Int, config: Bitmap.Config): String {
        return "[$width x $height], $config"
    }

    override fun describe(bitmap: Bitmap): String {
        return describe(bitmap.width, bitmap.height, bitmap.config)
    }

    override fun toString(): String {
        return "AttributeStrategy: entries=$entries"
    }

    /**
     * Being a data class, its equals and hashCode cover all three fields, so a 100x50 ARGB_8888
     * bitmap is found by get(100, 50, ARGB_8888) but not by get(50, 100, ARGB_8888) or under
     * another config.
     */
    private data class SizeConfigKey(val width: Int, val height: Int, val config: Bitmap.Config) {
        override fun toString(): String {
            return "Key(width=$width, height=$height, config=$config)"
        }
    }

}
