package bitmap

import android.graphics.Bitmap

/**
 * A [BitmapListener] that does nothing.
 */
object NoOpListener : BitmapListener {
    /**
     * Returning false means no bitmap is ever offered for reuse.
     */
    override fun canReuse(bitmap: Bitmap) = false

    override fun onAdded(bitmap: Bitmap) {
        // no-op
    }

    override fun onEvicted(bitmap: Bitmap, removed: Boolean) {
        // no-op
    }
}
