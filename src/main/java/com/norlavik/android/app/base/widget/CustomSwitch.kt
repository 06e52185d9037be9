/*
 * Provides a two-state slider in which a thumb ImageView sits over a track background and moves
 * between the left edge (unchecked) and the horizontal midpoint (checked). A ViewDragHelper
 * handles dragging: it receives touch events from onInterceptTouchEvent and onTouchEvent, keeps
 * the thumb inside that range while dragging, and when the thumb is released it animates it to one
 * end, with computeScroll advancing each frame. A tap on the half opposite the thumb slides the
 * thumb across to that half. The state is kept in one flag, and every change made by a drag, a tap
 * or setCheckedType is reported to the single listener. Two labels are drawn over the left and
 * right halves after the children, so they appear on top of the thumb.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.customview.widget.ViewDragHelper
import com.norlavik.android.app.base.R
import app.util.DisplayUtils
import util.Logger
import app.util.drawTextCentered

class CustomSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Created in init after the thumb exists; the touch handlers and computeScroll all depend on
     * it.
     */
    private lateinit var dragHelper: ViewDragHelper
    private val textLeftBounds = Rect()
    private val textRightBounds = Rect()
    /**
     * Written by drag release, taps, setChecked and setCheckedType; its current value is what
     * notifyCheckedChanged reports.
     */
    private var checked = false
    private val paint = Paint()
    private var listener: CheckedListener? = null

    /**
     * Default label ids, replaced by the textLeft/textRight XML attributes when present.
     */
    @StringRes
    private var textLeft: Int = R.string.task_pending_text

    @StringRes
    private var textRight: Int = R.string.task_complete_text

    private lateinit var thumb: ImageView
    fun interface CheckedListener {
        fun onCheckedChanged(checked: Boolean)
    }

    init {
        // attrs is null when the view is built in code, so the default labels stay.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CustomSwitch)
            textLeft = ta.getResourceId(R.styleable.CustomSwitch_textLeft, textLeft)
            textRight = ta.getResourceId(R.styleable.CustomSwitch_textRight, textRight)
            ta.recycle()
        }
        setBackgroundResource(R.drawable.bg_switch_track)
        setPadding(DisplayUtils.dp(2F), DisplayUtils.dp(2F), DisplayUtils.dp(2F), DisplayUtils.dp(2F))
        thumb = ImageView(context)
        thumb.setImageResource(R.drawable.bg_switch_thumb)
        // Only the height is fixed here; onMeasure sets the thumb's width before each measure
        // pass.
        addView(thumb, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp(40F)))
        dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {

            // Holds only the dx of the latest position change, so the release decision follows the
            // final movement step rather than the total drag; it is not reset between gestures.
            var dragDx = 0

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return child == thumb
            }

            // Pins the thumb vertically at the same offset that the settle and slide calls use.
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return DisplayUtils.dp(2F)
            }

            override fun clampViewPositionHorizontal(
                child: View,
                left: Int,
                dx: Int
            ): Int {
                // Keeps left within 0..width/2; with width 300, -10 becomes 0, 80 stays 80 and 200
                // becomes 150.
                return if (left <= 0) 0 else if (left <= width / 2) left else width / 2
            }

            override fun onViewPositionChanged(
                changedView: View,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int
            ) {
                super.onViewPositionChanged(changedView, left, top, dx, dy)
                dragDx = dx
                Logger.log("CustomSwitch", "dx = $dragDx")
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                if (releasedChild == thumb) {
                    // A last step to the right snaps to the midpoint, and anything else snaps to
                    // 0. Both targets match the clamp range, and the listener is called even if
                    // the state did not change.
                    if (dragDx > 0) {
                        dragHelper.settleCapturedViewAt(width / 2, DisplayUtils.dp(2F))
                        setChecked(true)
                        notifyCheckedChanged()
                    } else {
                        dragHelper.settleCapturedViewAt(0, DisplayUtils.dp(2F))
                        setChecked(false)
                        notifyCheckedChanged()
                    }
                    // Starts the redraw loop that computeScroll continues while the settle
                    // animation runs.
                    invalidate()
                }
            }
        })

        with(paint) {
            isAntiAlias = true
            isDither = true
            textSize = DisplayUtils.dp(14F).toFloat()
            color = ContextCompat.getColor(context, R.color.grey0)
        }
    }

    /**
     * Only stores the flag; the thumb does not move and the listener is not called.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun isChecked(): Boolean {
        return checked
    }

    /**
     * Moves the thumb through layout gravity instead of the drag helper, so there is no animation;
     * the listener is notified before the layout changes.
     */
    fun setCheckedType(state: Boolean) {
        this.checked = state
        notifyCheckedChanged()
        val lp = thumb.layoutParams as LayoutParams
        lp.gravity = if (state) Gravity.END else Gravity.START
        thumb.layoutParams = lp
        thumb.requestLayout()
    }

    fun setOnCheckedChangedListener(listener: CheckedListener) {
        this.listener = listener
    }

    /**
     * Runs after super so the labels paint over the thumb; each label gets one half of the view as
     * its bounds.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        textLeftBounds.set(0, 0, width / 2, height)
        if (canvas != null) {
            val leftText = context.getString(textLeft)
            canvas.drawTextCentered(leftText, textLeftBounds, paint)
        }
        textRightBounds.set(width / 2, 0, width, height)
        if (canvas != null) {
            val rightText = context.getString(textRight)
            canvas.drawTextCentered(rightText, textRightBounds, paint)
        }
    }

    override fun computeScroll() {
        // continueSettling returns true while the animation still has frames to run, and each
        // invalidate schedules the next call.
        if (dragHelper.continueSettling(true)) invalidate()
    }

    private fun notifyCheckedChanged() {
        listener?.onCheckedChanged(checked)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The event is force-unwrapped, so a null event throws.
        return dragHelper.shouldInterceptTouchEvent(ev!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The thumb width comes from the screen width rather than the measure specs: half of the
        // screen width less two DisplayUtils.dp(16F) margins.
        thumb.layoutParams.width = (DisplayUtils.screenWidth() - DisplayUtils.dp(16F) * 2) / 2
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dragHelper.processTouchEvent(event!!)

        // On touch-down, a tap on the opposite half slides the thumb there. A thumb left under 20
        // px counts as sitting on the left side. With width 300, a tap at x=200 while thumb.left
        // is 0 slides the thumb to 150 and sets checked. A tap at exactly x=150 does nothing.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            if (event.x < (width / 2)) {
                if (thumb.left >= (width / 2) - 20) {
                    dragHelper.smoothSlideViewTo(thumb, 0, DisplayUtils.dp(2F))
                    invalidate()
                    checked = false
                    notifyCheckedChanged()
                }
            }
            if (event.x > (width / 2)) {
                if (thumb.left < 20) {
                    dragHelper.smoothSlideViewTo(thumb, width / 2, DisplayUtils.dp(2F))
                    invalidate()
                    checked = true
                    notifyCheckedChanged()
                }
            }
        }
        // Always consumes the event so the drag helper receives the rest of the gesture.
        return true
    }

    companion object
}
