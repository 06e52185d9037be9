/*
 * Lets the header inside the list's first item stretch when the list is at the top and the user
 * drags down, then eases it back on release. dispatchTouchEvent sees every event first: it
 * refreshes the header reference and records the down point or decides a pull has started. Once
 * isPulling is set, onInterceptTouchEvent takes moves from children and onTouchEvent routes them
 * to onPullMove, which resizes the header. On up or cancel, onPullRelease starts ZoomAnimator,
 * which reposts itself to bring the height back to defaultZoomHeight over 300 ms.
 */
package com.norlavik.android.app.file.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.file.R
import app.util.DisplayUtils
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Android项目RecyclerView头图放大效果实现
 */
class PullZoomRecyclerView : RecyclerView {
    private var touchSlop: Int = 0
    private var isPulling = false
    private var isTouchActive = false
    private var startY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var mZoomView: View? = null
    private val defaultZoomHeight: Int = DisplayUtils.dp2px(176f)
    private val zoomInterpolator = EaseOutQuintInterpolator()
    private var zoomAnimator = ZoomAnimator()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        isPulling = false
        isTouchActive = false
    }


    /**
     * Starts a pull only for a downward move larger than touchSlop and steeper than wide, e.g. dy
     * 10 and dx 3 with a slop of 8. lastX and lastY change only when the pull starts, so small
     * moves add up from the down point.
     */
    private fun detectPullStart(ev: MotionEvent) {
        val currentX = ev.x
        val currentY = ev.y
        val offsetX = currentX - lastX
        val offsetY = currentY - lastY
        if (offsetY > touchSlop && offsetY > abs(offsetX)) {
            lastY = currentY
            lastX = currentX
            isPulling = true
        }
    }

    private fun recordTouchDown(ev: MotionEvent) {
        lastY = ev.y
        startY = lastY
        lastX = ev.x
        isPulling = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Looked up again on every event while item 0 is first visible, so the reference
            // follows whichever view currently shows item 0.
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                mZoomView = getChildAt(0).findViewById(R.id.cover_view_layout)
            }
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                recordTouchDown(ev)
            }
            MotionEvent.ACTION_MOVE -> if (canPull()) {
                detectPullStart(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE && isPulling) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // A down event touching a screen edge is refused, so the rest of that gesture does not
        // come to this view.
        return if (e.edgeFlags != 0 && e.action == MotionEvent.ACTION_DOWN)
            false else handleTouch(e)
    }

    private fun handleTouch(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> return super.onTouchEvent(e)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> return if (isPulling) {
                onPullRelease()
            } else super.onTouchEvent(e)

            MotionEvent.ACTION_MOVE -> return if (isPulling) {
                onPullMove(e)
            } else super.onTouchEvent(e)

            else -> return super.onTouchEvent(e)
        }
    }

    private fun onPullMove(e: MotionEvent): Boolean {
        isTouchActive = true
        lastY = e.y
        lastX = e.x
        // startY is the down point, not where the pull began, so the slop distance counts. A
        // finger 100 px below it gives -100, then -40, so the header becomes the rest height plus
        // 40 px; upward moves clamp to 0.
        val heightDelta = startY - lastY
        // Damp the pull distance so the header grows slower than the finger moves
        applyZoom(((heightDelta.coerceAtMost(0f)) / 2.5f).roundToInt().toFloat())
        return true
    }

    private fun applyZoom(heightDelta: Float) {
        // A new pull move stops any return animation, so finger and animator never both set the
        // height.
        if (!zoomAnimator.isFinished()) {
            zoomAnimator.stop()
        }
        mZoomView?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = (defaultZoomHeight + abs(heightDelta)).toInt()
            it.layoutParams = layoutParams
        }
    }

    private fun onPullRelease(): Boolean {
        isPulling = false
        // Animates back only when a move actually resized the header; while pulling, up and cancel
        // are consumed either way.
        if (isTouchActive) {
            isTouchActive = false
            restoreZoom()
        }
        return true
    }

    private fun restoreZoom() {
        zoomAnimator.start(300)
    }

    private fun canPull(): Boolean {
        return isAtTop()
    }

    /**
     * Casts without a check, so the list needs a LinearLayoutManager; item 0 must be fully
     * visible, stricter than the lookup test above.
     */
    private fun isAtTop() = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0

    private inner class ZoomAnimator : Runnable {
        var startScale: Float = 0.toFloat()
        var startTime: Long = 0
        var duration: Long = 0
        private var finished = true

        fun isFinished(): Boolean {
            return finished
        }

        fun stop() {
            finished = true
        }

        fun start(duration: Long) {
            if (mZoomView != null) {
                startTime = System.currentTimeMillis()
                this.duration = duration
                // Current height over rest height, e.g. 660 / 528 = 1.25.
                startScale = mZoomView!!.height / defaultZoomHeight.toFloat()
                finished = false
                post(this)
            }
        }

        override fun run() {
            // A stop() from applyZoom makes the pending run return, and a header no taller than
            // rest height needs no animation.
            if (mZoomView == null || finished || startScale <= 1) {
                return
            }
            val progress = (System.currentTimeMillis() - startTime) / duration.toFloat()
            val localLayoutParams = mZoomView!!.layoutParams
            if (progress > 1f) {
                localLayoutParams.height = defaultZoomHeight
                mZoomView!!.layoutParams = localLayoutParams
                finished = true
                return
            }
            // With startScale 1.25 at progress 0.5 the interpolation is 0.96875, giving about
            // 1.008, or 532 px for a 528 px rest height.
            val currentScale = startScale - (startScale - 1) *
                    zoomInterpolator.getInterpolation(progress)
            localLayoutParams.height = (currentScale * defaultZoomHeight).toInt()
            mZoomView!!.layoutParams = localLayoutParams
            post(this)
        }
    }

    private class EaseOutQuintInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            // 1 - (1 - t)^5 moves fast at first and slows near the end, giving 0 at t = 0 and 1 at
            // t = 1.
            return 1 - (1 - input) * (1 - input) * (1 - input) * (1 - input) * (1 - input)
        }
    }
}
