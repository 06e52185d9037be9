/*
 * Receives drag deltas, a fling start with its velocities, and scale steps around a focus point.
 */
package gesture

interface GestureListener {
    fun onDrag(dx: Float, dy: Float)
    fun onFling(startX: Float, startY: Float, velocityX: Float, velocityY: Float)
    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float)
}
