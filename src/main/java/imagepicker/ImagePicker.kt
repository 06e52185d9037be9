/*
 * Configures an image picker through one lazily created shared instance and then launches
 * ImagePickerActivity for a result from a fragment. Each setter writes straight into the
 * SelectionState singleton and returns the shared instance, so calls can be chained. Options live
 * in SelectionState, not in this object, so they stay set for later launches until a setter
 * overwrites them.
 */
package imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment
import app.media.ImageLoader
import app.picker.SelectionState
import com.norlavik.android.app.base.imagepicker.activity.ImagePickerActivity

class ImagePicker {

    companion object {
        @Volatile
        private var instance: ImagePicker? = null

        fun getInstance(): ImagePicker {
            if (instance == null) {
                synchronized(ImagePicker::class.java) {
                    if (instance == null) {
                        instance = ImagePicker()
                    }
                }
            }
            return instance!!
        }

    }
    fun enableCamera(enable: Boolean): ImagePicker {
        SelectionState.getInstance().showCamera = enable
        // Returns the shared instance held by the companion rather than this; every setter here
        // does the same.
        return instance!!
    }

    fun setImageLoader(imageLoader: ImageLoader): ImagePicker {
        SelectionState.getInstance().imageLoader = imageLoader
        return instance!!
    }

    fun setImagePaths(imagePaths: ArrayList<String>): ImagePicker {
        SelectionState.getInstance().imagePaths = imagePaths
        return instance!!
    }

    fun setMaxCount(maxCount: Int): ImagePicker {
        SelectionState.getInstance().maxCount = maxCount
        return instance!!
    }

    fun setMultiSelect(multiSelect: Boolean): ImagePicker {
        SelectionState.getInstance().multiSelect = multiSelect
        return instance!!
    }

    fun setShowGif(showGif: Boolean): ImagePicker {
        SelectionState.getInstance().showGif = showGif
        return instance!!
    }

    fun setShowVideo(showVideo: Boolean): ImagePicker {
        SelectionState.getInstance().showVideo = showVideo
        return instance!!
    }

    fun setShowPreview(showPreview: Boolean): ImagePicker {
        SelectionState.getInstance().showPreview = showPreview
        return instance!!
    }

    /**
     * Starts the activity only while the fragment is added, otherwise the call does nothing. The
     * result is delivered to the fragment with the given requestCode.
     */
    fun startPicker(fragment: Fragment, requestCode: Int) {
        if (fragment.isAdded) {
            val intent = Intent(fragment.activity, ImagePickerActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }


}
