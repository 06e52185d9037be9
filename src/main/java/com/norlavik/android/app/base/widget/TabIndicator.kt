/*
 * Horizontally scrolling tab strip that inflates one TabItemBinding per title into a LinearLayout
 * and draws a small rounded bar under the current position. Tabs come either from a ViewPager
 * adapter, whose scroll callbacks then move the bar, or from a plain title list, where clicks call
 * setSelected and a shared ValueAnimator slides the bar. onMeasure records each tab's measured
 * width in itemWidths, and setPositionAndOffset and scrollToCenter turn those widths into x
 * coordinates, so the bar cannot be placed before a measure pass has filled that map. Registered
 * TabListeners hear about selection, unselection and reselection from the click handlers.
 */
package com.norlavik.android.app.base.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.binding.TabItemBinding
import app.util.DisplayUtils
import util.hide
import util.logd
import util.loge
import util.logi
import util.show

import com.norlavik.android.app.base.R

import androidx.core.content.ContextCompat

class TabIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {
    /**
     * Non-null once setupViewPager has run; setSelected then jumps straight to the target and
     * leaves movement to the pager's scroll callbacks.
     */
    private var viewPager: ViewPager? = null
    private var adapter: PagerAdapter? = null
    private lateinit var linearLayout: LinearLayout
    private lateinit var frameLayout: FrameLayout
    private lateinit var layoutInflater: LayoutInflater
    /**
     * X of the bar's center within the scrolled content, written by setPositionAndOffset and read
     * by drawIndicator; a value below 1 is treated as not yet placed.
     */
    private var curPos = 0f
    private lateinit var paint: Paint
    /**
     * Upper bound for setSelected, reset whenever the tabs are rebuilt.
     */
    private var tabCount = 0
    /**
     * True from animator.start until the end or cancel callback, so a new setSelected can cancel a
     * slide that is still running.
     */
    private var animating = false
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * horizontalPadding is counted once on each side of a tab's text by the width helpers below.
     */
    private val horizontalPadding = DisplayUtils.dp(12f)
    private val indicatorHeight = DisplayUtils.dp(2.5f)
    private val indicatorWidth = DisplayUtils.dp(12f)
    private val indicatorCorner = DisplayUtils.dp(3f).toFloat()

    /**
     * Tab index to measured width in pixels, rebuilt on every measure; every bar and scroll
     * position is a sum over these.
     */
    private val itemWidths = hashMapOf<Int, Int>()
    /**
     * Keys run from 0 to tabCount - 1 after a rebuild, which getTabView relies on for its range
     * check.
     */
    private val tabViews = hashMapOf<Int, TabItemBinding>()
    /**
     * -1 means nothing is selected yet; setSelected skips the animation while it is negative.
     */
    private var selectedIndex = -1

    private val listeners = arrayListOf<TabListener>()

    init {
        initViews()
    }

    /**
     * Get the selected tab position.
     */
    val currentIndex: Int
        get() = selectedIndex

    /**
     * Distance from a tab's left edge to where its text starts; the dp(0f) term adds nothing.
     */
    private fun getItemLeadingWidth(): Int {
        return horizontalPadding + DisplayUtils.dp(0f)
    }

    /**
     * Space a tab spends outside its text, with padding counted on both sides.
     */
    private fun getItemWidthWithoutText(): Int {
        return horizontalPadding + horizontalPadding + DisplayUtils.dp(0f)
    }

    /**
     * The title is read back from the TextView, so re-setting plain text drops an earlier bold
     * span while the words stay the same.
     */
    private fun updateTabStyles(selectedIndex: Int) {
        tabViews.forEach { (index, value) ->
            val title = value.textView.text.toString()
            if (index != selectedIndex) {
                value.textView.text = title
                value.textView.setTextColor(ContextCompat.getColor(context, R.color.grey2))
            } else {
                val spanText = SpannableString(title)
                spanText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    title.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                value.textView.text = spanText
                value.textView.setTextColor(ContextCompat.getColor(context, R.color.grey0))
            }
        }
    }

    /**
     * Drawing after super puts the bar on top of the tab views.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawIndicator(canvas)
    }

    fun addTabListener(listener: TabListener) {
        listeners.add(listener)
    }

    /**
     * The bar is indicatorWidth wide, centered on curPos, and sits 4dp above the bottom; with
     * indicatorWidth 36 and curPos 100 it spans x 82 to 118.
     */
    private fun drawIndicator(canvas: Canvas) {
        canvas.save()
        // While curPos is still below 1, every draw posts a re-placement at the selected tab, and
        // that call invalidates again once widths exist.
        if (curPos.toInt() == 0) {
            post {
                setPositionAndOffset(selectedIndex, 0f)
            }
        }
        val rLeft = curPos - indicatorWidth / 2
        val rRight = curPos + indicatorWidth / 2
        val rBottom = height - DisplayUtils.dp(4f)
        val rTop = rBottom - indicatorHeight

        logd("TableTabIndicator", "curPos = $curPos, left = $rLeft, top = $rTop, right = $rRight, bottom = $rBottom")
        // If drawRoundRect throws, the same bounds are filled as a square-cornered rectangle.
        try {
            canvas.drawRoundRect(
                rLeft,
                rTop.toFloat(),
                rRight,
                rBottom.toFloat(),
                indicatorCorner,
                indicatorCorner,
                paint
            )
            logd("TableTabIndicator", "drawRoundRect indicatorCorner = $indicatorCorner")
        } catch (e: Exception) {
            loge("TableTabIndicator", e)
            canvas.drawRect(
                rLeft,
                rTop.toFloat(),
                rRight,
                rBottom.toFloat(),
                paint
            )
        }
        canvas.restore()
    }

    /**
     * Get the tab view at the given position.
     * @return if position is out of range, return null
     */
    fun getTabView(position: Int): TabItemBinding? {
        // Works as a bounds check because the keys are contiguous from 0.
        return if (position in 0 until tabViews.size) {
            tabViews[position]
        } else null
    }

    /**
     * Styles a newly inflated tab the same way updateTabStyles does: bold span and grey0 when
     * selected, plain text and grey2 otherwise.
     */
    private fun bindTabText(selected: Boolean, binding: TabItemBinding, text: String) {
        if (selected) {
            binding.textView.apply {
                setTextColor(ContextCompat.getColor(this@TabIndicator.context, R.color.grey0))
                val spanText = SpannableString(text)
                spanText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                this.text = spanText
            }
        } else {
            binding.textView.apply {
                this.text = text
                setTextColor(ContextCompat.getColor(this@TabIndicator.context, R.color.grey2))
            }
        }
    }

    /**
     * The view tree is this scroll view, then frameLayout, then the horizontal linearLayout that
     * holds the tab roots; paint fills the indicator bar.
     */
    private fun initViews() {
        frameLayout = FrameLayout(context)
        addView(frameLayout)
        linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        frameLayout.addView(linearLayout)

        paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.common_blue)
        paint.style = Paint.Style.FILL

        paint.isAntiAlias = true
        paint.isDither = true
        layoutInflater = LayoutInflater.from(context)

    }

    /**
     * Rebuilds itemWidths from the children and calls refreshIndicator only when the tab count is
     * unchanged but some width differs. When the count changes, as on the first measure or after a
     * rebuild, placement is left to drawIndicator's check and the selection calls.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Copy the previous widths before clearing so they can be compared.
        val sizeMap = hashMapOf<Int, Int>()
        sizeMap.putAll(itemWidths)
        itemWidths.clear()
        for (i in 0 until linearLayout.childCount) {
            val childView = linearLayout.getChildAt(i)
            itemWidths[i] = childView.measuredWidth
        }
        if (sizeMap.size == itemWidths.size) {
            for (key in sizeMap.keys) {
                if (sizeMap[key] != itemWidths[key]) {
                    refreshIndicator()
                    break
                }
            }
        }
        logd("TableTabIndicator", "sizeMap = $itemWidths")
    }

    /**
     * Callbacks fired from tab clicks, for a tab that becomes selected, loses selection, or is
     * clicked while already selected.
     */
    interface TabListener {
        fun onTabUnselected(position: Int, tab: TabItemBinding, title: String)
        fun onTabSelected(position: Int, tab: TabItemBinding, title: String)
        fun onTabReselected(position: Int, tab: TabItemBinding, title: String)
    }

    private fun notifyTabReselected(position: Int, tab: TabItemBinding, title: String) {
        listeners.forEach { it.onTabReselected(position, tab, title) }
    }

    private fun notifyTabSelected(position: Int, tab: TabItemBinding, title: String) {
        listeners.forEach { it.onTabSelected(position, tab, title) }
    }

    private fun notifyTabUnselected(position: Int, tab: TabItemBinding, title: String) {
        listeners.forEach { it.onTabUnselected(position, tab, title) }
    }

    /**
     * Snaps the bar to the selected tab with no offset, for example after a tab's width changes.
     */
    fun refreshIndicator() {
        setPositionAndOffset(selectedIndex, 0f)
    }

    /**
     * Set the selected tab position.
     *
     */
    fun setSelected(c: Int) {
        // Indices outside 0 until tabCount, including -1, are ignored.
        if (c !in 0 until tabCount) return
        // Cancelling runs the earlier run's cancel callback right away, which sets selectedIndex
        // to that run's target, so pos below starts from there.
        if (animating) animator.cancel()
        val pos = selectedIndex
        // With a pager, or on the first selection, the bar jumps instead of sliding.
        if (viewPager != null || pos < 0) {
            setPositionAndOffset(c, 0f)
            selectedIndex = c
            updateTabStyles(c)
            return
        }

        // drop the listeners of earlier selections so they do not pile up on the shared animator
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.duration = 200
        animator.addUpdateListener {
            // f moves from pos to c; its whole part is the tab and its fraction is the offset
            // toward the next tab. From pos 3 to c 1 at value 0.25, f = 2.5, giving tab 2 at
            // offset 0.5.
            val f = pos + (c - pos) * (it.animatedValue as Float)
            val i = f.toInt()
            setPositionAndOffset(i, f - i)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // do nothing.
            }

            // End and cancel settle the same final state, so an interrupted slide still finishes
            // on c.
            override fun onAnimationEnd(animation: Animator) {
                setPositionAndOffset(c, 0f)
                updateTabStyles(c)
                selectedIndex = c
                animating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                setPositionAndOffset(c, 0f)
                updateTabStyles(c)
                selectedIndex = c
                animating = false
            }

            override fun onAnimationRepeat(animation: Animator) {
                // do nothing.
            }

        })
        animating = true
        animator.start()
    }

    /**
     * Creates one tab per page of the given ViewPager and keeps the indicator in sync with its scrolling.
     */
    fun setupViewPager(viewPager: ViewPager) {
        // The old tabs are cleared and the listener is removed from the previous pager before the
        // new one is stored.
        linearLayout.removeAllViews()
        pageChangeListener?.let { this.viewPager?.removeOnPageChangeListener(it) }
        this.viewPager = viewPager
        // A pager without an adapter throws IllegalArgumentException.
        val adapter = viewPager.adapter ?: throw IllegalArgumentException("ViewPager has no pagerAdapter")
        this.adapter = adapter
        // An empty adapter hides the strip and returns without rebuilding tabs or registering a
        // page listener.
        if (adapter.count == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        tabCount = adapter.count
        tabViews.clear()
        for (i in 0 until tabCount) {
            val title =
                adapter.getPageTitle(i) ?: ""
            val binding = TabItemBinding.inflate(layoutInflater, linearLayout, false)
            // Tab 0 is styled as selected here, ahead of setSelected(0).
            bindTabText(i == 0, binding, title.toString())
            binding.textView.setOnClickListener(TabClickListener(viewPager, i, this, binding, title))
            tabViews[i] = binding
            linearLayout.addView(binding.root)
        }
        // Because viewPager is already set, this takes the direct path; if the widths are not
        // measured yet, only selectedIndex changes.
        setSelected(0)
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
                logi("TableTabIndicator", "onPageScrolled() position = $position, positionOffset = $offset")
                // Each scroll frame places the bar part of the way from position toward position +
                // 1.
                setPositionAndOffset(position, offset)
            }

            override fun onPageSelected(position: Int) {
                logi("TableTabIndicator", "onPageSelected() position = $position")
                // Posted, so the selection and scroll run after this callback has returned.
                post {
                    setSelected(position)
                    scrollToCenter(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing.
            }
        }.also { viewPager.addOnPageChangeListener(it) }
    }

    /**
     * Scrolls so that the tab's center sits mid-view, clamped at both ends. With width 400 (midPos
     * 200) and six tabs of 120, tab 3's center is 360 + 60 = 420 and right is 300; both exceed
     * 200, so it scrolls to 220.
     */
    private fun scrollToCenter(position: Int) {
        if (itemWidths.isEmpty()) {
            logd("TableTabIndicator", "sizeMap = $itemWidths, return scrollToCenter")
            return
        }
        val measuredWidth = measuredWidth
        val midPos = measuredWidth / 2
        logd("TableTabIndicator", "scrollToCenter measuredWidth = $measuredWidth, midPos = $midPos")
        var total = 0
        itemWidths.keys.forEach { total += itemWidths[it] ?: 0 }

        var left = 0
        for (i in 0 until position) {
            left += itemWidths[i] ?: 0
        }
        val offset = ((itemWidths[position] ?: 0) - getItemWidthWithoutText()) / 2
        // Half the text area plus the leading padding adds up to half the tab width, apart from
        // integer rounding.
        left += offset + getItemLeadingWidth()
        val right = total - left
        logd("TableTabIndicator", "scrollToCenter left = $left, right = $right, total = $total")
        // A center exactly at midPos fails both comparisons and ends in the scroll-to-end branch.
        if (left < midPos) {
            smoothScrollTo(0, 0)
        } else {
            if (left > midPos && right > midPos) {
                smoothScrollTo(left - midPos, 0)
            } else {
                // total is past the largest scroll offset, and smoothScrollTo clamps it to the
                // end.
                smoothScrollTo(total, 0)
            }
        }
    }

    /**
     * curPos becomes the tab's center plus offset times the distance to the next tab's center,
     * which is half of each width. For widths 100 and 140 at position 0 and offset 0.5: 50 + 120 ×
     * 0.5 = 110, midway between the centers at 50 and 170.
     */
    fun setPositionAndOffset(position: Int, offset: Float) {
        if (itemWidths.isEmpty()) {
            logd("TableTabIndicator", "sizeMap = $itemWidths, return setPositionAndOffset")
            return
        }
        val measuredWidth = measuredWidth
        val midPos = measuredWidth / 2
        logd("TableTabIndicator", "setPositionAndOffset measuredWidth = $measuredWidth, midPos = $midPos")
        var total = 0
        itemWidths.keys.forEach { total += itemWidths[it] ?: 0 }

        var left = 0
        for (i in 0 until position) {
            left += itemWidths[i] ?: 0
        }
        val offsetPos = ((itemWidths[position] ?: 0) - getItemWidthWithoutText()) / 2 + getItemLeadingWidth()
        left += offsetPos
        // The last tab has no neighbor, so its offset is ignored.
        if (position < itemWidths.size - 1) {
            val offsetNextPos = ((itemWidths[position + 1] ?: 0) - getItemWidthWithoutText()) / 2
            left += (((itemWidths[position] ?: 0) - offsetPos
                + offsetNextPos + getItemLeadingWidth()) * offset).toInt()
        }
        val right = total - left
        logd("TableTabIndicator", "setPositionAndOffset left = $left, right = $right")
        this.curPos = left.toFloat()
        logd("TableTabIndicator", "setPositionAndOffset curPos = $curPos")
        invalidate()
    }

    /**
     * One animator serves every animated setSelected, running from 0 to 1; its listeners are
     * replaced on each use.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)


    fun setTitles(titles: List<String>, position: Int = 0) {
        // An empty list returns before anything is rebuilt, so the old tabs stay in linearLayout.
        if (titles.isEmpty()) {
            hide(this)
            return
        } else {
            show(this)
        }
        linearLayout.removeAllViews()
        tabCount = titles.size
        tabViews.clear()
        visibility = View.VISIBLE
        for (i in titles.indices) {
            val title = titles[i]
            val binding = TabItemBinding.inflate(layoutInflater, linearLayout, false)
            bindTabText(i == 0, binding, title)
            // Listeners are notified before setSelected changes selectedIndex, so the unselected
            // lookup still finds the old tab. Sliding happens only while no ViewPager has been
            // attached.
            binding.textView.setOnClickListener {
                if (selectedIndex == i) {
                    notifyTabReselected(i, binding, title)
                } else {
                    notifyTabSelected(i, binding, title)
                    tabViews[selectedIndex]?.let { notifyTabUnselected(selectedIndex, it, it.textView.text.toString()) }
                    setSelected(i)
                }
            }
            tabViews[i] = binding
            linearLayout.addView(binding.root)
        }
        // The initial selection is posted instead of run here; an out-of-range position is ignored
        // by setSelected.
        post {
            setSelected(position)
        }
    }

    companion object {
        /**
         * Moves the pager with smooth scrolling and sets selectedIndex directly without restyling;
         * styling and the bar follow from the pager's onPageSelected and onPageScrolled callbacks.
         */
        @JvmStatic
        fun onTitleTabClicked(
            viewPager: ViewPager, i: Int, indicator: TabIndicator, binding: TabItemBinding, title: CharSequence, view: View
        ) = with(indicator) {
                viewPager.setCurrentItem(i, true)
                if (selectedIndex == i) {
                    notifyTabReselected(i, binding, title.toString())
                } else {
                    notifyTabSelected(i, binding, title.toString())
                    tabViews[selectedIndex]?.let { notifyTabUnselected(selectedIndex, it, it.textView.text.toString()) }
                    selectedIndex = i
                }
        }
    }

}
