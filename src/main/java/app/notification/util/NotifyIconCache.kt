/*
 * Lazily builds and caches seven notification icons as 20dp square drawables, decoding each one at
 * most once per process. Each getter builds its icon through createScaledIcon on its first call
 * and returns that same Drawable afterwards, so all callers share one instance and its bounds.
 */
package app.notification.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.util.DisplayUtils
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.notification.R

object NotifyIconCache {

    private var workspaceIcon: Drawable? = null
    private var fileIcon: Drawable? = null
    private var fileGreyIcon: Drawable? = null
    private var folderIcon: Drawable? = null
    private var folderGreyIcon: Drawable? = null
    private var dashboardIcon: Drawable? = null
    private var dashboardGreyIcon: Drawable? = null

    /**
     * Decodes the resource and scales it so its width becomes 20dp in pixels. It takes a
     * width-by-width region from the top-left of the source, so the result is square.
     */
    private fun createScaledIcon(resId: Int): Drawable {
        val context = BaseApplication.getInstance()
        val res = context.resources
        val original = BitmapFactory.decodeResource(res, resId)
        val w = DisplayUtils.dpToPx(20f)
        // Example: a 60px-wide source with w=40 gives a ratio of about 0.667, so the 60x60 region
        // becomes 40x40.
        val scaleRatio = w * 1f/ original.width
        val matrix = Matrix()
        matrix.postScale(scaleRatio, scaleRatio)
        val new = Bitmap.createBitmap(original, 0, 0, original.width, original.width,
            matrix, true)
        return BitmapDrawable(res, new).apply {
            // Spans draw a drawable within its bounds, and CenteredImageSpan centres using
            // bounds.bottom, so the bounds are fixed here to w by w.
            setBounds(0, 0, w, w)
        }
    }

    /**
     * Every getter follows this pattern: build the icon on the first call, then return the cached
     * instance.
     */
    fun getDashboardIcon(): Drawable {
        if (null == dashboardIcon) {
            dashboardIcon = createScaledIcon(R.drawable.ic_notify_dashboard)
        }
        return dashboardIcon!!
    }

    fun getDashboardGreyIcon(): Drawable {
        if (null == dashboardGreyIcon) {
            dashboardGreyIcon = createScaledIcon(
                R.drawable.ic_notify_dashboard_grey)
        }
        return dashboardGreyIcon!!
    }

    fun getFileIcon(): Drawable {
        if (null == fileIcon) {
            fileIcon = createScaledIcon(R.drawable.ic_notify_file)
        }
        return fileIcon!!
    }

    fun getFileGreyIcon(): Drawable {
        if (null == fileGreyIcon) {
            fileGreyIcon = createScaledIcon(R.drawable.ic_notify_file_grey)
        }
        return fileGreyIcon!!
    }

    fun getFolderIcon(): Drawable {
        if (null == folderIcon) {
            folderIcon = createScaledIcon(R.drawable.ic_notify_folder)
        }
        return folderIcon!!
    }

    fun getFolderGreyIcon(): Drawable {
        if (null == folderGreyIcon) {
            folderGreyIcon = createScaledIcon(R.drawable.ic_notify_folder_grey)
        }
        return folderGreyIcon!!
    }

    fun getWorkspaceIcon(): Drawable {
        if (null == workspaceIcon) {
            workspaceIcon = createScaledIcon(R.drawable.ic_notify_workspace)
        }
        return workspaceIcon!!
    }

}
