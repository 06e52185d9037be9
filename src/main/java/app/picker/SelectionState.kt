/*
 * Process-wide picker settings held in one lazily created instance: camera, video, preview and GIF
 * switches, the selection limit and the image loader.
 */
package app.picker

import app.media.ImageLoader

class SelectionState private constructor() {

    companion object {
        @Volatile
        private var instance: SelectionState? = null

        fun getInstance(): SelectionState {
            if (instance == null) {
                synchronized(ImageSelection::class.java) {
                    if (instance == null) {
                        instance = SelectionState()
                    }
                }
            }
            return instance!!
        }
    }

    var rootPath: String? = null
        /**
         * rootPath can only be assigned inside this class.
         */
        private set
    var showCamera = false
    var showVideo = true
    var showPreview = true
    var imagePaths = ArrayList<String>()
    var imageLoader: ImageLoader? = null
        get() = field
    var multiSelect = false
    var showGif = false
    var maxCount: Int = 1
        set(value) {
            // A limit above 1 calls notifyColumnLimit(1) before the new value is stored.
            if (value > 1) {
                notifyColumnLimit(1)
            }
            field = value
        }

    fun notifyColumnLimit(count: Int) {
    }
}
