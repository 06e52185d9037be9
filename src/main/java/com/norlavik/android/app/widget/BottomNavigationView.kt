/*
 * Lays out BottomBarItem children in one row of equal-width cells and routes selection, badges and
 * clicks to them by view id. Every child must be a BottomBarItem, since each loop casts to it.
 */
package com.norlavik.android.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.util.DisplayUtils
import com.norlavik.androidapp.R

class BottomNavigationView : LinearLayout {
    private var selectedIndex = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int = -1):super(context, attrs, defStyleAttr) {
        setHorizontal()
    }

    /**
     * The value is matched against child view ids, not positions. Setting the current value does
     * nothing, so with the initial 0 no item is checked until a different id is set.
     */
    var selected: Int
        get() = selectedIndex
        set(index) {
            if (index != selectedIndex) {
                val child = childCount
                for (i in 0 until child) {
                    val bottomBar = getChildAt(i) as BottomBarItem
                    bottomBar.setChecked(bottomBar.id == index)
                }
                selectedIndex = index
            }
        }

    fun setHorizontal() {
        orientation = HORIZONTAL
    }

    /**
     * Applies the count to every child whose id matches; an unknown id changes nothing.
     */
    fun setItemBadgeCount(viewId:Int, count:Int) {
        val child = childCount
        for (i in 0 until child) {
            val bottomBar = getChildAt(i) as BottomBarItem
            if (bottomBar.id == viewId) {
                bottomBar.setBadgeCount(count)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val child = childCount
        // Width 0 with weight 1 splits the row evenly; for example, four items in a 1080 px row
        // get 270 px each.
        val itemHeight = context.resources.getDimensionPixelSize(R.dimen.common_item_height)
        for (i in 0 until child) {
            val params = getChildAt(i).layoutParams as LinearLayout.LayoutParams
            params.weight = 1f
            params.width = 0
            params.height = itemHeight
        }
    }

    /**
     * Ignores the parent's constraints and measures to exactly the screen width from DisplayUtils
     * and the common item height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = DisplayUtils.getScreenWidth()
        val height = context.resources.getDimensionPixelSize(R.dimen.common_item_height)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

    /**
     * Replaces the click listener of each current child; children added later get none.
     */
    fun setOnNavigationItemSelectedListener(block: (Int) -> Unit) {
        val child = childCount
        for (i in 0 until child) {
            val bottomBar = getChildAt(i)
            bottomBar.setOnClickListener { block.invoke(bottomBar.id) }
        }
    }
}
