/*
 * Handles double and single taps for a PhotoViewAttacher and does nothing when none is given. A
 * double tap moves the zoom to the next stop around the tapped point, and a single tap is reported
 * to the attacher's photo-tap or view-tap listeners.
 */
package ui.zoom

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView

internal class ZoomGestureListener(val zoomView: PhotoViewAttacher?) : GestureDetector.OnDoubleTapListener {
    override fun onDoubleTap(ev: MotionEvent): Boolean {
        if (zoomView == null) {
            return false
        }
        // Let the Attacher handle this...
        try {
            val scale = zoomView.getScale()
            val x = ev.x
            val y = ev.y
            // The stops cycle through medium, maximum, then minimum: with minimum 1, medium 1.75
            // and maximum 3, taps take a scale of 1 to 1.75, 1.75 to 3, and 3 back to 1.
            if (scale < zoomView.getMediumScale()) {
                zoomView.setScale(
                        zoomView.getMediumScale(),
                        x, y, true)
            } else if (scale >= zoomView.getMediumScale() && scale < zoomView.getMaximumScale()) {
                zoomView.setScale(
                        zoomView.getMaximumScale(),
                        x, y, true)
            } else {
                zoomView.setScale(
                        zoomView.getMinimumScale(),
                        x, y, true)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // ignored
        }
        return true
    }

    override fun onDoubleTapEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (zoomView == null) {
            return false
        }
        val imageView = zoomView.getImageView()
        if (zoomView.getOnPhotoTapListener() != null) {
            val displayRect = zoomView.getDisplayRect()
            if (null != displayRect) {
                val x = e.x
                val y = e.y
                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Tap position as a fraction of the displayed image; with left 100 and width
                    // 400, x 300 gives 0.5.
                    val xResult = (x - displayRect.left) / displayRect.width()
                    val yResult = (y - displayRect.top) / displayRect.height()
                    zoomView.getOnPhotoTapListener()!!.onPhotoTap(imageView!!, xResult, yResult)
                    return true
                }
                // Unlike a tap inside the image, a tap outside it falls through to the view-tap
                // listener below.
                zoomView.getOnPhotoTapListener()!!.onOutsidePhotoTap()
            }
        }
        if (zoomView.getOnViewTapListener() != null) {
            zoomView.getOnViewTapListener()!!.onViewTap(imageView!!,
                    e.x,
                    e.y)
        }
        return false
    }
}
