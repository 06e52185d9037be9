/*
 * Turns a Drawable into a Bitmap of the given size, which defaults to its intrinsic size. A
 * BitmapDrawable whose config matches, or when config is null, returns its own bitmap if the sizes
 * match and otherwise a filtered scaled copy.
 */
package graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = this.intrinsicWidth,
    height: Int = this.intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
        if (width == bitmap.width && height == bitmap.height) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
    // Other drawables are drawn into a new bitmap, ARGB_8888 by default, and their bounds are
    // restored afterwards for the caller.
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    this.setBounds(0, 0, width, height)
    this.draw(Canvas(bitmap))
    this.setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}
