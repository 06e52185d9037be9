/*
 * Lays children out left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures the children, then measureFlow stores each child's final
 * Rect in its tag, and onLayout places each child from that tag. onLayout therefore relies on a
 * measure pass having run first, and every child needs MarginLayoutParams.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.max

class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Example with no padding or margins, parentWidth 100, and children 40x10, 40x20 and 40x15:
     * the first two share row 0 (line height 20), the third wraps to y=20, and the result is width
     * 100 and height 35.
     */
    private fun measureFlow(parentWidth: Int): Map<String, Int> {
        var x = paddingLeft
        var y = paddingTop
        var singleLine = true
        var line = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = child.measuredWidth
            val height = child.measuredHeight
            val lp = child.layoutParams as MarginLayoutParams
            val childTotalWidth = width + lp.leftMargin + lp.rightMargin
            val childTotalHeight = height + lp.topMargin + lp.bottomMargin
            // On a wrap, y moves down by the tallest child of the finished row and the new row's
            // height restarts at this child.
            if (x + childTotalWidth > parentWidth) {
                y += line
                singleLine = false
                x = paddingLeft
                line = childTotalHeight
            }
            line = max(line, childTotalHeight)
            x += childTotalWidth
            val rect = Rect(
                x - childTotalWidth + lp.leftMargin,
                y + lp.topMargin,
                x - lp.rightMargin,
                y + childTotalHeight - lp.bottomMargin
            )
            // Overwrites any tag the child already had.
            child.tag = rect
        }
        val r = hashMapOf<String, Int>()
        // A single row reports where the last child ends; otherwise the full available width is
        // reported. Right padding is added back in both cases.
        r["allChildWidth"] = (if (singleLine) x else parentWidth) + paddingRight
        r["allChildHeight"] = y + line + paddingBottom

        return r
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val rect = child.tag as Rect
            child.layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Rows end before the right padding because paddingRight is subtracted here and added back
        // in measureFlow.
        val map = measureFlow(widthSize - paddingRight)

        val width: Int
        val height: Int
        // EXACTLY keeps the given size; AT_MOST and UNSPECIFIED both take the computed content
        // size.
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                width = widthSize
            }
            MeasureSpec.AT_MOST -> {
                width = map["allChildWidth"]!!
            }
            MeasureSpec.UNSPECIFIED -> {
                width = map["allChildWidth"]!!
            }
            else -> width = 0
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                height = heightSize
            }
            MeasureSpec.AT_MOST -> {
                height = map["allChildHeight"]!!
            }
            MeasureSpec.UNSPECIFIED -> {
                height = map["allChildHeight"]!!
            }
            else -> height = 0
        }
        setMeasuredDimension(width, height)
    }
}
