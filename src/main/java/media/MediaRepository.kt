package media

import app.media.model.MediaFile

/** Hands the picker's current list of media to the preview screen (ImagePreActivity). */
class MediaRepository private constructor() {

    var images: List<MediaFile> = ArrayList()

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MediaRepository() }

        @JvmStatic
        fun getInstance(): MediaRepository = holder
    }
}
