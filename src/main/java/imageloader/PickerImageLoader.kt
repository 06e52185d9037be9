package imageloader

import android.widget.ImageView
import app.media.ImageLoader
import coil.load
import java.io.File

/** The picker's image loader: shows a local picture file through Coil. */
class PickerImageLoader : ImageLoader {
    override fun loadImage(imageView: ImageView, imagePath: String) {
        imageView.load(File(imagePath))
    }
}
