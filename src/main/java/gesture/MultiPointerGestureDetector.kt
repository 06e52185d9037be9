/*
 * Keeps one active pointer id through multi-touch and maps it to a pointer index for each event,
 * so the base drag logic reads the coordinates of a single finger. When the active finger lifts,
 * another finger takes over and the last position is reset to it, so the next drag delta does not
 * jump.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import ui.zoom.PointerIndexHelper

/**
 * Tracks the first pointer to touch the screen rather than tracking two at the
 * same time.
 */
internal abstract class MultiPointerGestureDetector(context: Context) : CupcakeGestureDetector(context) {
    private val invalidPointerId = -1
    private var activePointerId = invalidPointerId
    private var activePointerIndex = 0

    /**
     * If reading at the active index throws, for example when the index is -1, the coordinate of
     * the event's first pointer is used.
     */
    override fun getEventX(event: MotionEvent): Float {
        try {
            return event.getX(activePointerIndex)
        } catch (e: Exception) {
            return event.x
        }
    }

    override fun getEventY(event: MotionEvent): Float {
        try {
            return event.getY(activePointerIndex)
        } catch (e: Exception) {
            return event.y
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> activePointerId = ev.getPointerId(0)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> activePointerId =
                invalidPointerId
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = PointerIndexHelper.getPointerIndex(ev.action)
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newPointerIndex)
                    lastEventX = ev.getX(newPointerIndex)
                    lastEventY = ev.getY(newPointerIndex)
                }
            }
        }
        // With no active pointer, pointer id 0 is looked up. findPointerIndex yields -1 when that
        // id is absent.
        activePointerIndex = ev.findPointerIndex(
            if (activePointerId != invalidPointerId) activePointerId else 0
        )
        var ret = true
        try {
            ret = super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Ignored; the event counts as handled
        }
        return ret
    }
}
