package ui.zoom

import android.view.MotionEvent

/** Reads which pointer a pointer-up or pointer-down action is about. */
object PointerIndexHelper {
    @JvmStatic
    fun getPointerIndex(action: Int): Int =
        (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
}
