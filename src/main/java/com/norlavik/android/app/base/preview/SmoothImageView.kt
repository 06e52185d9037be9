/*
 * Animates a zoomable image between its thumbnail's place on screen and its full size, and lets a
 * single-finger downward drag close it. setThumbRect must be given the thumbnail's screen
 * rectangle before transformIn or transformOut. These scale and move the view by the same fraction
 * and report alpha 0 to 255 to the OnAlphaChangeListener, so callers can fade a backdrop. A drag
 * past the sensitivity threshold hands off to TransformOutListener instead of closing the view
 * itself.
 */
package com.norlavik.android.app.base.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * PhotoView that grows out of the thumbnail it was opened from (transformIn), shrinks back into it
 * (transformOut) and, when dragging is on, can be pulled down to close. Written from its callers
 * (the preview fragments and ImagePreviewActivity).
 */
class SmoothImageView(context: Context, attr: AttributeSet?) : PhotoView(context, attr) {

    enum class TransformState { STATE_IN, STATE_OUT }

    interface TransformCallback {
        fun onTransformCompleted(state: TransformState)
    }

    interface TransformOutListener {
        fun onTransformOut()
    }

    interface OnAlphaChangeListener {
        fun onAlphaChange(alpha: Int)
    }

    /**
     * In screen coordinates, since transform compares it with getLocationOnScreen.
     */
    private var thumbRect: Rect? = null
    private var dragEnabled = false
    private var dragSensitivity = 0.5f
    private var downY = 0f
    /**
     * Set once a downward move passes MIN_DRAG, so later small moves keep dragging.
     */
    private var dragging = false
    private var transformOutListener: TransformOutListener? = null
    private var alphaChangeListener: OnAlphaChangeListener? = null

    fun setThumbRect(rect: Rect?) {
        thumbRect = rect
    }

    /** Pull-down-to-close; the image closes once pulled further than sensitivity x its height. */
    fun setDrag(drag: Boolean, sensitivity: Float) {
        dragEnabled = drag
        dragSensitivity = sensitivity
    }

    fun setTransformOutListener(listener: TransformOutListener?) {
        transformOutListener = listener
    }

    fun setAlphaChangeListener(listener: OnAlphaChangeListener?) {
        alphaChangeListener = listener
    }

    /** True when the image is not zoomed in; a zoomed image is brought back to its fitted size instead. */
    fun checkMinScale(): Boolean {
        if (getScale() > 1f) {
            setScale(1f, true)
            return false
        }
        return true
    }

    fun transformIn(callback: TransformCallback?) {
        transform(TransformState.STATE_IN, callback)
    }

    fun transformOut(callback: TransformCallback?) {
        transform(TransformState.STATE_OUT, callback)
    }

    private fun transform(state: TransformState, callback: TransformCallback?) {
        val rect = thumbRect
        // Without a thumbnail rectangle, or before layout, there is nothing to animate from, so
        // the end alpha is reported and the callback runs at once.
        if (rect == null || rect.isEmpty || width == 0 || height == 0) {
            alphaChangeListener?.onAlphaChange(if (state == TransformState.STATE_IN) 255 else 0)
            callback?.onTransformCompleted(state)
            return
        }
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Width alone sets the scale for both axes; a 200 px wide thumbnail in a 1000 px view
        // gives 0.2, so at fraction 0.5 the scale is 0.6 and the view sits halfway between the
        // thumbnail centre and its own centre.
        val thumbScale = rect.width().toFloat() / width
        val thumbDx = rect.exactCenterX() - (location[0] + width / 2f)
        val thumbDy = rect.exactCenterY() - (location[1] + height / 2f)
        // Out runs the same update listener from 1 down to 0.
        val animator = if (state == TransformState.STATE_IN) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
        animator.duration = TRANSFORM_DURATION
        animator.addUpdateListener {
            // fraction 0 sits on the thumbnail, 1 fills the view
            val f = it.animatedValue as Float
            val s = thumbScale + (1f - thumbScale) * f
            scaleX = s
            scaleY = s
            translationX = thumbDx * (1f - f)
            translationY = thumbDy * (1f - f)
            alphaChangeListener?.onAlphaChange((255 * f).toInt())
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback?.onTransformCompleted(state)
            }
        })
        animator.start()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only an unzoomed image touched by one finger drags; otherwise PhotoView gets the events
        // for zoom and pan.
        if (dragEnabled && getScale() <= 1f && event.pointerCount == 1) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - downY
                    // Only downward movement counts; with a 2000 px tall view, dy 500 gives alpha
                    // 255 x 0.75 = 191.
                    if (dy > 0 && (dragging || dy > MIN_DRAG)) {
                        dragging = true
                        translationY = dy
                        alphaChangeListener?.onAlphaChange((255 * (1f - dy / height)).toInt().coerceIn(0, 255))
                        // Consuming the move keeps PhotoView from also handling it.
                        return true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    // With sensitivity 0.5 and height 2000 px, a release past 1000 px asks the
                    // listener to close; a shorter pull snaps back and restores full alpha.
                    if (translationY > height * dragSensitivity) {
                        transformOutListener?.onTransformOut()
                    } else {
                        translationY = 0f
                        alphaChangeListener?.onAlphaChange(255)
                    }
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    companion object {
        private const val TRANSFORM_DURATION = 300L
        /**
         * Pixels of downward travel before a drag begins, so taps and small jitters stay with
         * PhotoView.
         */
        private const val MIN_DRAG = 20f
    }
}
