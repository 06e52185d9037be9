package imageloader

import android.widget.ImageView
import imagecache.ImageCacheHelper

/**
 * Clears this view's image only through ImageCacheHelper.clear.
 */
fun ImageView.clearImage() {
    ImageCacheHelper.clear(this)
}
