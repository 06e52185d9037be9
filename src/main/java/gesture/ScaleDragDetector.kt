/*
 * Contract for feeding touch events and querying whether a drag or scale is in progress.
 */
package gesture

import android.view.MotionEvent

interface ScaleDragDetector {
    fun onTouchEvent(ev: MotionEvent): Boolean
    fun isScaling():Boolean
    fun isDragging():Boolean
    fun setListener(listener: GestureListener)
}
