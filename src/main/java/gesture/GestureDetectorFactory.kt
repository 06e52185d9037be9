package gesture

import android.content.Context

/**
 * Creates a [ScaleDragDetector] that reports to the given listener.
 */
class GestureDetectorFactory {
    companion object {
        /**
         * The result is always a ScalingGestureDetector, so one object reports drags, flings and
         * scales. The listener is set before returning, which the !! dereferences in the detectors
         * need.
         */
        fun create(context: Context, listener: GestureListener): ScaleDragDetector {
            val ret: ScaleDragDetector = ScalingGestureDetector(context)
            ret.setListener(listener)

            return ret
        }
    }
}
