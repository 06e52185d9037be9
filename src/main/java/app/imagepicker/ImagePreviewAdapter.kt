/*
 * Feeds a view pager one preview page per MediaFile, in list order. Each page is a fresh fragment:
 * a VideoFragment built from a video ThumbViewInfo for items with a positive duration, otherwise
 * an ImagePreviewFragment for the file's path.
 */
package app.imagepicker

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import imagepreview.ImagePreviewFragment
import util.Logger
import app.media.model.MediaFile
import app.media.VideoFragment
import com.norlavik.android.app.base.imagepicker.activity.ImagePreActivity
import com.norlavik.android.app.base.preview.ThumbViewInfo
import com.norlavik.android.app.base.preview.ThumbViewType

class ImagePreviewAdapter(
    activity: ImagePreActivity,
    private val mediaFiles: List<MediaFile>
) :
    FragmentStatePagerAdapter(activity.supportFragmentManager, 1) {

    override fun getCount(): Int {
        return mediaFiles.size
    }

    /**
     * FragmentStatePagerAdapter can drop off-screen pages and call this again for them, so each
     * call creates a new fragment and logs the position.
     */
    override fun getItem(i: Int): Fragment {
        Logger.log(
            "ImagePreViewAdapter",
            "getItem position = $i"
        )
        val mediaFile = mediaFiles[i]
        // Uses the same rule as MediaAdapter: duration > 0 means video, shown in VideoFragment
        // with empty bounds. Anything else is previewed as an image by its path.
        return if (mediaFile.duration > 0) {
            val thumbViewInfo = ThumbViewInfo()
            thumbViewInfo.url = mediaFile.path
            thumbViewInfo.type = ThumbViewType.Video
            thumbViewInfo.bounds = Rect()
            VideoFragment.newInstance(thumbViewInfo, false)
        } else ImagePreviewFragment.newInstance(mediaFile.path)
    }
}
