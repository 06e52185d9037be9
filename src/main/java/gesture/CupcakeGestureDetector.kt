/*
 * Turns a stream of touch events into drag and fling callbacks on a GestureListener, with
 * subclasses supplying the pointer coordinates. A press records the start point and opens a
 * VelocityTracker. Moves become drags once their distance reaches the touch slop, and from then on
 * they report deltas. A release reports a fling if the tracked speed reaches the minimum fling
 * velocity. A listener must be set before any drag, since it is dereferenced with !!.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import util.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Base class for Detectors.
 */
internal abstract class CupcakeGestureDetector(context: Context) : ScaleDragDetector {
    private var listener: GestureListener? = null

    protected val tag = "CupcakeGestureDetector"
    protected var touchSlop = 0f
    protected var minFlingVelocity = 0f
    protected var lastEventX = 0f
    protected var lastEventY = 0f

    private var velocityTracker: VelocityTracker? = null
    private var isDragging = false
    override fun isDragging(): Boolean {
        return isDragging
    }

    override fun setListener(listener: GestureListener) {
        this.listener = listener
    }

    fun getListener(): GestureListener? {
        return listener
    }

    protected abstract fun getEventX(event: MotionEvent): Float
    protected abstract fun getEventY(event: MotionEvent): Float

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A fresh tracker is made for each press and recycled on cancel or release, so
                // moves after a cancel are not tracked until the next press.
                velocityTracker = VelocityTracker.obtain()
                if (null != velocityTracker) {
                    velocityTracker!!.addMovement(ev)
                } else {
                    Logger.log(tag,"Velocity tracker is null")
                }
                lastEventX = getEventX(ev)
                lastEventY = getEventY(ev)
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val x = getEventX(ev)
                val y = getEventY(ev)
                val dx = x - lastEventX
                val dy = y - lastEventY
                // lastEventX and lastEventY move only once dragging starts, so the slop is
                // measured from the press point. With a slop of 8, a move of (3, 4) gives 5 and is
                // ignored, while a later move to (6, 8) gives 10 and reports onDrag(6, 8).
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = sqrt((dx * dx + dy * dy).toDouble()) >= touchSlop
                }
                if (isDragging) {
                    listener!!.onDrag(dx, dy)
                    lastEventX = x
                    lastEventY = y

                    // Track the pointer's movement
                    if (null != velocityTracker) {
                        velocityTracker!!.addMovement(ev)
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker!!.recycle()
                    velocityTracker = null
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    if (null != velocityTracker) {
                        // Compute velocity in pixels per second
                        lastEventX = getEventX(ev)
                        lastEventY = getEventY(ev)
                        velocityTracker!!.addMovement(ev)
                        velocityTracker!!.computeCurrentVelocity(1000)
                        val vX = velocityTracker!!.xVelocity
                        val vY = velocityTracker!!.yVelocity

                        // If the velocity is greater than minVelocity, call
                        // listener
                        if (max(abs(vX), abs(vY)) >= minFlingVelocity) {
                            listener!!.onFling(lastEventX, lastEventY, -vX, -vY)
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker!!.recycle()
                    velocityTracker = null
                }
            }
        }
        // Every event is reported as consumed, including actions not handled above.
        return true
    }

    /**
     * Runs after the property initializers above, replacing their 0 defaults with the device's
     * scaled slop and fling thresholds.
     */
    init {
        val configuration = ViewConfiguration.get(context)
        minFlingVelocity =
            configuration.scaledMinimumFlingVelocity.toFloat()
        touchSlop = configuration.scaledTouchSlop.toFloat()
    }
}
