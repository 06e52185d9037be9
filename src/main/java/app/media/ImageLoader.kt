package app.media

import android.widget.ImageView

/** What the image picker uses to show a picture file in a view (ImagePicker.setImageLoader). */
interface ImageLoader {
    fun loadImage(imageView: ImageView, imagePath: String)
}
