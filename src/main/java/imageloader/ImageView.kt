/*
 * Adds an ImageView helper that passes the view to Coil's CoilUtils.clear.
 */
package imageloader

import android.widget.ImageView
import coil.util.CoilUtils

fun ImageView.clearImage() {
    CoilUtils.clear(this)
}
