/*
 * Adds pinch scaling to the multi-pointer drag and fling detector. Each event goes first to a
 * ScaleGestureDetector and then down the drag pipeline, and each scale step is forwarded to the
 * listener's onScale.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector

internal class ScalingGestureDetector(context: Context) :
    MultiPointerGestureDetector(context) {

    override fun isScaling(): Boolean {
        return scaleDetector.isInProgress
    }

    private val scaleDetector: ScaleGestureDetector

    /**
     * An IllegalArgumentException from either detector is swallowed, and the event still counts as
     * handled.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var ret = true
        try {
            scaleDetector.onTouchEvent(ev)
            ret = super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Ignored; the event counts as handled
        }
        return ret
    }

    init {
        val mScaleListener: ScaleGestureDetector.OnScaleGestureListener =
            object : ScaleGestureDetector.OnScaleGestureListener {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val scaleFactor: Float = detector.scaleFactor
                    // Returning false leaves the step unconsumed, so ScaleGestureDetector keeps
                    // measuring from the previous span instead of reporting a NaN or infinite
                    // factor.
                    if (scaleFactor.isNaN() || scaleFactor.isInfinite()) {
                        return false
                    }
                    getListener()!!.onScale(
                        scaleFactor,
                        detector.focusX, detector.focusY
                    )
                    return true
                }

                // Returning true is what lets the detector go on to deliver onScale calls for this
                // gesture.
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    // Nothing to do when scaling ends
                }
            }
        scaleDetector = ScaleGestureDetector(context, mScaleListener)
    }
}
