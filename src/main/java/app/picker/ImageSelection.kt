/*
 * Process-wide holder of selected media paths, capped at maxCount and kept free of duplicates.
 */
package app.picker

import app.media.MediaTypeUtils

class ImageSelection private constructor() {

    companion object {
        @Volatile
        private var instance: ImageSelection? = null

        /**
         * Double-checked locking on the volatile field, so only one instance is created across
         * threads.
         */
        fun getInstance(): ImageSelection {
            if (instance == null) {
                synchronized(ImageSelection::class.java) {
                    if (instance == null) {
                        instance = ImageSelection()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Lowering the limit keeps paths that are already selected; it only stops further additions.
     */
    var maxCount: Int = 1
        set(value) {
            field = value
        }

    val selectedPaths: ArrayList<String> = ArrayList()

    fun addAllPaths(imagePaths: List<String>?) {
        if (imagePaths != null) {
            for (imagePath in imagePaths) {
                // Duplicates are skipped, and extra paths are dropped once the list is full. With
                // maxCount 3 and [a] selected, adding [a, b, c, d] yields [a, b, c].
                if (!selectedPaths.contains(imagePath) && selectedPaths.size < maxCount) {
                    selectedPaths.add(imagePath)
                }
            }
        }
    }

    fun toggle(imagePath: String): Boolean {
        // Returns true when the path was removed or added, and false when the list is already
        // full.
        return if (selectedPaths.contains(imagePath)) {
            selectedPaths.remove(imagePath)
        } else if (selectedPaths.size < maxCount) {
            selectedPaths.add(imagePath)
        } else {
            false
        }
    }

    fun isSameMediaType(currentPath: String, filePath: String): Boolean {
        // True when both paths are videos or neither is.
        return !(MediaTypeUtils.isVideo(currentPath) && !MediaTypeUtils.isVideo(filePath) || !MediaTypeUtils.isVideo(
            currentPath
        ) && MediaTypeUtils.isVideo(filePath)
                )
    }

    fun hasRoom(): Boolean {
        return selectedPaths.size < maxCount
    }

    fun isSelected(imagePath: String): Boolean {
        return selectedPaths.contains(imagePath)
    }

    fun clear() {
        selectedPaths.clear()
    }

}
