/*
 * Shows a horizontally scrolling row of view tabs, each with an icon chosen from a node's view
 * type and name, and draws a small rounded bar under the current tab. onMeasure stores every tab's
 * width, and setPositionAndOffset turns a tab index plus a fraction toward the next tab into the
 * bar's x position, curPos, which dispatchDraw paints. scrollToCenter uses the same widths to
 * bring a tab's label to the middle of the view. Tabs come either from setupWithViewPager, where
 * the pager's scroll callbacks move the bar, or from setTabs, where clicks fire TabListener
 * callbacks and call setSelected, which animates the bar only when no pager is attached. Positions
 * need measured widths, so work that runs before layout is deferred with post.
 */
package com.norlavik.android.app.node.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.norlavik.android.app.base.R as BaseR
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.node.binding.TableViewTabItemBinding
import app.util.DisplayUtils
import util.Logger

/**
 * Tab指示器  用于多视图切换
 * */
class TableTabIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    // 添加一个监听器接口
    interface TabListener {
        /**
         * Fired from a setTabs tab click when the clicked index already equals selectedPosition;
         * text is the label shown on that tab.
         */
        fun onTabReselected(position: Int, binding: TableViewTabItemBinding, text: String)
        /**
         * Fired from a setTabs tab click on a tab other than the selected one, before setSelected
         * moves the bar.
         */
        fun onTabSelected(position: Int, binding: TableViewTabItemBinding, text: String)
        /**
         * Fired right after onTabSelected in the same click, with the index selected before the
         * click, which is -1 when none was.
         */
        fun onTabUnselected(position: Int, binding: TableViewTabItemBinding, text: String)
    }

    /**
     * 单个Tab的左右内边距
     * */
    private val itemPadding = DisplayUtils.dp2px(8f)

    private val indicatorHeight = DisplayUtils.dp2px(2.5f)

    /**
     * Full bar width; drawIndicator centres it on curPos, half on each side.
     */
    private val indicatorWidth = DisplayUtils.dp2px(12f)

    /**
     * Corner radius used for both axes in drawRoundRect.
     */
    private val indicatorCorner = DisplayUtils.dp2px(3f).toFloat()

    /**
     * Set only by setupWithViewPager; once it is non-null, setSelected jumps to the target instead
     * of animating.
     */
    private var viewPager: ViewPager? = null

    private var adapter: PagerAdapter? = null

    /**
     * Row holding one inflated tab root per index; its child order is what onMeasure maps into
     * tabWidths.
     */
    private lateinit var linearLayout: LinearLayout

    private lateinit var frameLayout: FrameLayout

    private lateinit var layoutInflater: LayoutInflater

    /**
     * X of the bar's centre in pixels, measured from the start of the tab row. Zero means not yet
     * placed, and drawIndicator then posts a placement at the selected tab.
     */
    private var curPos: Float = 0f

    //画笔
    private lateinit var paint: Paint

    /**
     * Kept so a later setupWithViewPager call can detach it from the previous pager before adding
     * a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Number of tabs last built; setSelected ignores indices outside 0 until tabCount.
     */
    private var tabCount: Int = 0

    /**
     * True from animator.start until its end or cancel callback runs; setSelected cancels a
     * running animation before starting another.
     */
    private var isAnimating = false

    /**
     * 记录Tab item的宽度和位置的映射关系，
     * first: Tab Position
     * second: Tab item Width
     * */
    private val tabWidths: HashMap<Int, Int> = hashMapOf()

    /**
     * Binding per tab index, used to restyle labels on selection; rebuilt together with
     * linearLayout's children.
     */
    private val tabBindings: HashMap<Int, TableViewTabItemBinding> = hashMapOf()

    /**
     * Receivers of the tab callbacks; only the click handlers built in setTabs notify them.
     */
    private val listeners = mutableListOf<TabListener>()

    /**
     * 当前选中的Tab的索引
     * */
    private var selectedPosition = -1

    /**
     * One animator shared by every animated setSelected call, running from 0 to 1; its listeners
     * are stripped and re-added on each use.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        // Builds the view tree, paint and inflater before any method touches the lateinit fields.
        initViews()
    }

    /**
     * 单个Tab的宽度，不包括文本部分
     * */
    private fun getItemWidthWithoutText() = itemPadding + itemPadding + DisplayUtils.dp2px(26f)

    /**
     * 单个Tab，除文本外的左边长度
     * */
    private fun getItemLeadingWidth() = itemPadding + DisplayUtils.dp2px(26f)

    /**
     * 记录每个Tab测量后的宽度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the children first, so each child's measuredWidth is current when read
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Cleared on every pass so entries for removed tabs don't linger; keys end up as 0 to
        // childCount - 1.
        tabWidths.clear()
        for (i in 0 until linearLayout.childCount) {
            val view = linearLayout.getChildAt(i)
            tabWidths[i] = view.measuredWidth
        }
        Logger.debug(TAG, "sizeMap = $tabWidths")
    }

    /**
     * Listeners are called in insertion order, and one added twice is called twice.
     */
    fun addTabListener(listener: TabListener) {
        listeners.add(listener)
    }

    private fun notifyTabSelected(position: Int, binding: TableViewTabItemBinding, text: String) {
        listeners.forEach { it.onTabSelected(position, binding, text) }
    }

    /**
     * 当tab被取消选中时回调
     * */
    private fun notifyTabUnselected(position: Int, binding: TableViewTabItemBinding, text: String) {
        listeners.forEach { it.onTabUnselected(position, binding, text) }
    }

    private fun notifyTabReselected(position: Int, binding: TableViewTabItemBinding, text: String) {
        listeners.forEach { it.onTabReselected(position, binding, text) }
    }

    fun removeTabListener(listener: TabListener) {
        // Removes only the first matching entry.
        listeners.remove(listener)
    }

    /**
     * 中点 (这里进行了自己进行居中调整)
     * */
    fun scrollToCenter(position: Int) {
        // Before the first measure there are no widths, so nothing can be centred; callers post
        // this call to run after layout.
        if (tabWidths.isEmpty()) {
            Logger.debug(TAG, "sizeMap = $tabWidths, return scrollToCenter")
            return
        }

        // Half the visible width, the screen x the label centre should land on.
        val midPos = this@TableTabIndicator.measuredWidth / 2
        Logger.debug(TAG, "scrollToCenter measuredWidth = ${this@TableTabIndicator.measuredWidth}, midPos = $midPos")

        var totalScrollWidth = 0
        tabWidths.keys.forEach { key ->
            totalScrollWidth += tabWidths[key] ?: 0
        }

        var leftWidth = 0
        for (i in 0 until position) {
            leftWidth += tabWidths[i] ?: 0
        }

        // Label width of the tab: its width minus both paddings and the fixed 26dp part. Half of
        // it plus the leading part gives the label centre.
        val currMuchLeftWidth = (tabWidths[position] ?: 0) - getItemWidthWithoutText()
        // Example at density 1, widths 100, 120, 150 and a 400px view (midPos 200): for position 1
        // the label is 78 wide, so left = 100 + 39 + 34 = 173 and right = 370 - 173 = 197.
        val totalLeftWidth =(leftWidth + currMuchLeftWidth / 2 + getItemLeadingWidth())
        val totalRightWidth = totalScrollWidth - totalLeftWidth

        Logger.debug(TAG, "scrollToCenter left = $totalLeftWidth, right = $totalRightWidth, total = $totalScrollWidth")

        // 当左边距小于屏幕中点时 滚动到最左侧
        if (totalLeftWidth < midPos) {
            // The label centre lies left of the middle, so scroll to the start; in the example 173
            // < 200 gives scroll 0.
            this@TableTabIndicator.smoothScrollTo(0, 0)
        } else if (totalLeftWidth > midPos && totalRightWidth > midPos) {
            // 当左边距大于中点 && 右边距大于中点时 左边距 - 中点
            this@TableTabIndicator.smoothScrollTo(totalLeftWidth - midPos, 0)
        } else {
            // Too near the right end to be centred, so scroll toward the end; HorizontalScrollView
            // clamps the target to its maximum scroll.
            this@TableTabIndicator.smoothScrollTo(totalScrollWidth, 0)
        }
    }

    /**
     * 当手动设置选中的item的时候, 传入tab的索引
     * */
    fun setSelected(position: Int) {
        // 参数检查位置有效
        if (position < 0 || position >= tabCount) return

        // Read before the cancel below; while an animation runs, selectedPosition still holds that
        // animation's starting index, since it changes only when an animation ends or is
        // cancelled.
        val fromPosition = selectedPosition

        // 如果正在执行动画，先取消它
        if (isAnimating) {
            // Cancelling runs the previous listeners, which snap the bar to that animation's
            // target and clear isAnimating.
            animator.cancel()
        }

        // 如果连接了ViewPager，直接设置指示器位置
        if (viewPager != null) {
            // With a pager attached the bar jumps at once; the pager's onPageScrolled calls move
            // it during swipes.
            setPositionAndOffset(position, 0f)
            selectedPosition = position
            updateTabTextStyles(selectedPosition)
        } else if (fromPosition >= 0) {
            // 否则使用动画过渡
            animator.duration = 200 // 动画持续时间，可以调整

            // 设置动画更新监听器
            animator.removeAllUpdateListeners()
            // The animator is shared, so listeners from an earlier call are removed to keep them
            // from acting on an old target.
            animator.removeAllListeners()
            animator.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // 计算当前插值位置
                val currentPos = fromPosition + (position - fromPosition) * progress
                // Splits the interpolated value into a tab index and a fraction toward the next
                // tab. From 1 to 3 at progress 0.25, 1.5 gives index 1 and offset 0.5; from 3 to 1
                // at 0.25, 2.5 gives index 2 and offset 0.5.
                val pos = currentPos.toInt()
                val offset = currentPos - pos
                setPositionAndOffset(pos, offset)
            }

            // 设置动画结束监听器
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Snaps to the exact target, since the last update frame may not land on offset 0.
                override fun onAnimationEnd(animation: Animator) {
                    // 确保最终位置正确
                    setPositionAndOffset(position, 0f)
                    // 更新选中状态
                    updateTabTextStyles(position)
                    selectedPosition = position
                    isAnimating = false
                }
                override fun onAnimationCancel(animation: Animator) {
                    // 如果动画被取消，也要确保最终状态正确
                    setPositionAndOffset(position, 0f)
                    updateTabTextStyles(position)
                    selectedPosition = position
                    isAnimating = false
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })

            isAnimating = true
            animator.start()
        } else {
            // 当前位置无效我们直接设置，不执行动画
            setPositionAndOffset(position, 0f)
            // With no previous selection (-1) there is no start point to animate from.
            selectedPosition = position
            // 次数需要更新字体的变化
            updateTabTextStyles(position)
        }
    }

    /**
     * 当我们Tab，或者滚动ViewPger时，我们设置pos + offset
     * */
    fun setPositionAndOffset(position: Int, offset: Float) {
        // Without measured widths the position can't be computed; drawIndicator keeps posting a
        // retry while curPos stays zero.
        if (tabWidths.isEmpty()) {
            Logger.debug(TAG, "sizeMap = $tabWidths, return setPositionAndOffset")
            return
        }

        val midPos = this@TableTabIndicator.measuredWidth / 2
        Logger.debug(TAG, "setPositionAndOffset measuredWidth = ${this@TableTabIndicator.measuredWidth}, midPos = $midPos")

        var totalScrollWidth = 0
        tabWidths.keys.forEach { key ->
            totalScrollWidth += tabWidths[key] ?: 0
        }

        /**
         * 获取当前position前一个item的总宽度
         * */
        var leftTabItemsWidth = 0
        for (i in 0 until position) {
            leftTabItemsWidth += tabWidths[i] ?: 0
        }

        // 当前选中的tab减去两边Padding后的宽度
        val center = ((tabWidths[position] ?: 0) - getItemWidthWithoutText()) / 2

        /**
        ******************* 获取当前位置的左边距 *****************************
        * */
        /**
         * currMuchLeftWidth：当前选中的Tab距离上一个的宽度，并加上左边的Padding
         * */
        val currMuchLeftWidth = leftTabItemsWidth + (center + getItemLeadingWidth())

        // 如果在 0 ~ (tabs.size - 1) 区间内
        val leftWidth = if (position < tabWidths.size - 1) {
            /**
             * 当我们拿到前item距离ZER0的宽度，我们需要将当前选中的items距离0的宽度也加上
             * 这里需要注意的是，我们的计算的位置是Tab宽度需要将最左边的内边距加上
             * */
            // 计算下一个Tab的距离左边的宽度
            val nextCenter = ((tabWidths[position + 1] ?: 0) - getItemWidthWithoutText()) / 2
            // Part of the current tab lying right of its label centre.
            val widthCurrRight = (tabWidths[position] ?: 0) - (center + getItemLeadingWidth())
            // Distance from this label centre to the next one: the rest of this tab plus the next
            // tab's leading part and half its label.
            val totalRightWidth = { nextCenter + widthCurrRight + getItemLeadingWidth() }()

            // 当前左边的位置 = 上一个item的距离起始位置，加上当前Tab的距离左侧的距离
            currMuchLeftWidth + (totalRightWidth * offset).toInt()
        } else {
            // On the last tab there is no next label to move toward, so offset is ignored.
            currMuchLeftWidth
        }

        /**
        ******************* 获取当前位置的右边距 *****************************
        * */

        val totalLeftWidth = leftWidth + itemPadding
        // Example at density 1, widths 100 and 120, position 0, offset 0.5: label centre 63,
        // distance to the next centre 110, so leftWidth = 63 + 55 = 118 and curPos = 118 + 8 =
        // 126.
        val totalRightWidth = totalScrollWidth - totalLeftWidth

        Logger.debug(TAG, "setPositionAndOffset left = $totalLeftWidth, right = $totalRightWidth")

        // 重新赋值当前位置
        curPos = totalLeftWidth.toFloat()
        Logger.debug(TAG, "setPositionAndOffset curPos = $curPos")

        // Requests a redraw so dispatchDraw paints the bar at the new curPos.
        this@TableTabIndicator.invalidate()
    }

    /**
     * 处理绘制逻辑，新画布，画当前状态下position所在的
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, so the bar lands on top of the tabs.
        super.dispatchDraw(canvas)
        drawIndicator(canvas)
    }

    private fun drawIndicator(canvas: Canvas) {
        // 新画布
        canvas.save()
        // 如果当前位置为0，说明还未定位，延迟设置到选中位置
        if (curPos.toInt() == 0) {
            // After a placement, curPos includes the leading part and itemPadding, so zero means
            // not yet placed. Posting waits for layout, and a selectedPosition of -1 is clamped to
            // tab 0.
            this@TableTabIndicator.post { setPositionAndOffset(maxOf(0, selectedPosition), 0f) }
        }

        /**
         * 得到自身的底部，然后减去5.5dp
         * 以这个点为刻度来减去线高
         * */
        val left: Float = curPos - indicatorWidth / 2
        val right: Float = curPos + indicatorWidth / 2
        // The bar's bottom sits 5.5dp above the view's bottom edge, and its top one
        // indicatorHeight higher.
        val bottom: Int = height - DisplayUtils.dp2px(5.5f)
        val top: Int = bottom - indicatorHeight
        //Let's test the position of the indicator
        Logger.debug(TAG, "curPos = $curPos, left = $left, top = $top, right = $right, bottom = $bottom")
        // If the rounded draw throws, the exception is logged and a square-cornered bar is drawn
        // in the same rectangle.
        try {
            canvas.drawRoundRect(left, top.toFloat(), right, bottom.toFloat(), indicatorCorner, indicatorCorner, paint)
            Logger.debug(TAG, "drawRoundRect indicatorCorner = $indicatorCorner")
        } catch (e: Exception) {
            Logger.error(TAG, e)
            canvas.drawRect(left, top.toFloat(), right, bottom.toFloat(), paint)
        }
        canvas.restore()
    }

    /**
     * 设置Tab 文本，传入是否Tab选中或者不选中
     * @param tabTextSelected 是否被选中
     * @param binding 目标视图
     * @param text 文字内容
     * */
    private fun setTabText(tabTextSelected: Boolean, binding: TableViewTabItemBinding, text: String) {
        // Selected style is grey0 plus a bold span over the whole label; unselected is plain text
        // in grey2.
        if (tabTextSelected) {
            binding.tabText.setTextColor(ContextCompat.getColor(context, R.color.grey0))
            val spanStr = SpannableString(text)
            val style = StyleSpan(Typeface.BOLD)
            spanStr.setSpan(style, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tabText.setText(spanStr)
        } else {
            binding.tabText.text = text
            binding.tabText.setTextColor(ContextCompat.getColor(context, R.color.grey2))
        }
    }

    /**
     * 退出ViewPager的时候记得清理
     */
    fun setupWithViewPager(viewPager: ViewPager, nodeList: List<NodeEntity>) {
        // The earlier listener is removed from the previously attached pager before a new one is added.
        if (pageChangeListener != null) {
            // this.viewPager still refers to the previous pager here, because it is replaced only
            // below.
            this.viewPager?.removeOnPageChangeListener(pageChangeListener!!)
        }
        // Old tab views are removed before the adapter check, so the row is empty even when this
        // call throws or hides the view.
        linearLayout.removeAllViews()
        this.viewPager = viewPager
        if (viewPager.adapter == null) {
            throw IllegalArgumentException("ViewPager has no pagerAdapter")
        } else {
            adapter = viewPager.adapter
            // With no pages the whole indicator is hidden, and the method returns before a new
            // page listener is added.
            if (adapter!!.count == 0) {
                visibility = GONE
                return
            }
            visibility = VISIBLE
            val finalCount = adapter!!.count
            tabCount = finalCount
            tabBindings.clear()
            for (i in 0 until finalCount) {
                // nodeList is indexed by page position, so it must hold at least adapter.count
                // entries or this throws.
                val nodeEntity = nodeList[i]
                val binding: TableViewTabItemBinding = TableViewTabItemBinding.inflate(layoutInflater,linearLayout,false)
                // The icon comes from the view type. GRID nodes with the three system names get
                // their own icons; other GRID nodes and unlisted types get the table icon.
                val res = when (nodeEntity.viewType) {
                    ViewType.GALLERY -> R.drawable.ic_view_gallery
                    ViewType.FORM -> R.drawable.ic_view_form
                    ViewType.KANBAN -> R.drawable.ic_view_kanban
                    ViewType.GRID -> {
                        when(nodeEntity.name) {
                            "_.system.todo" -> R.drawable.ic_view_unhandled
                            "_.system.done" -> R.drawable.ic_view_handled
                            "_.system.initiated" -> R.drawable.ic_view_startbyme
                            else -> R.drawable.ic_view_table
                        }
                    }
                    else -> R.drawable.ic_view_table
                }
                binding.tabIcon.setImageResource(res)
                // Only GRID nodes with the four system names get localized labels; all other nodes
                // show their name as is.
                val text =if (nodeEntity.viewType == ViewType.GRID) when(nodeEntity.name) {
                    "_.system.todo" -> context.getString(R.string.task_pending_tab)
                    "_.system.done" -> context.getString(R.string.task_completed_tab)
                    "_.system.initiated" -> context.getString(R.string.task_initilize_tab)
                    "_.system.all" -> context.getString(R.string.task_all_tab)
                    else -> nodeEntity.name
                } else nodeEntity.name
                // Every tab starts in the selected style; onPageSelected is what restyles them to
                // a single bold tab.
                setTabText(true, binding, text)
                binding.root.setOnClickListener {
                    // Clicks only move the pager; the bar, scroll and styles follow from its
                    // callbacks, and TabListener receivers aren't called.
                    viewPager.setCurrentItem(i, true) }
                tabBindings[i] = binding
                linearLayout.addView(binding.root)
            }
        }
        // Queues a redraw; postInvalidate may be called from any thread.
        this@TableTabIndicator.postInvalidate()

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Logger.info(TAG, "onPageScrolled() position = $position, positionOffset = $positionOffset")
                // position is the page at the left and positionOffset the fraction toward the next
                // page, the same inputs setPositionAndOffset expects.
                setPositionAndOffset(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                Logger.info(TAG, "onPageSelected() position = $position")
                // Posted so centring runs after pending layout has refreshed tabWidths.
                this@TableTabIndicator.post { scrollToCenter(position) }
                selectedPosition = position
                // 记得默认选中需要加粗半黑
                tabBindings.keys.forEach { key ->
                    val target = tabBindings[key]
                    // toString drops any existing span, so each label is rebuilt from plain text
                    // before bold is reapplied.
                    val tabText = target?.tabText?.text.toString()
                    if (key == position) {
                        val spanStr = SpannableString(tabText)
                        val style = StyleSpan(Typeface.BOLD)
                        spanStr.setSpan(style, 0, tabText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        target?.tabText?.text = spanStr
                        target?.tabText?.setTextColor(ContextCompat.getColor(context, R.color.grey0))
                    } else {
                        target?.tabText?.text = tabText
                        target?.tabText?.setTextColor(ContextCompat.getColor(context, R.color.grey2))
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }

        viewPager.addOnPageChangeListener(pageChangeListener!!)

    }

    /**
     * Builds tabs without a pager. selected is applied after layout, and clicks drive the
     * listeners, setSelected and scrollToCenter.
     */
    fun setTabs(nodeList: List<NodeEntity>, selected: Int = 0) {
        linearLayout.removeAllViews()
        // 参数检查
        if (nodeList.isEmpty()) {
            // An empty list hides the indicator; tabCount and bindings from the previous set stay
            // as they were.
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // 获取要添加的视图数量
        val tabCount = nodeList.size
        // 保存tabCount值
        this.tabCount = tabCount

        // 清除并重建binding映射
        tabBindings.clear()

        // 使用新内容重建tab
        for (i in 0 until tabCount) {
            val nodeEntity = nodeList[i]
            val binding: TableViewTabItemBinding = TableViewTabItemBinding.inflate(layoutInflater,linearLayout,false)
            val res = when (nodeEntity.viewType) {
                ViewType.GALLERY -> R.drawable.ic_view_gallery
                ViewType.FORM -> R.drawable.ic_view_form
                ViewType.KANBAN -> R.drawable.ic_view_kanban
                ViewType.GRID -> {
                    when(nodeEntity.name) {
                        "_.system.todo" -> R.drawable.ic_view_unhandled
                        "_.system.done" -> R.drawable.ic_view_handled
                        "_.system.initiated" -> R.drawable.ic_view_startbyme
                        else -> R.drawable.ic_view_table
                    }
                }
                else -> R.drawable.ic_view_table
            }
            binding.tabIcon.setImageResource(res)
            val nodeName = if (nodeEntity.viewType == ViewType.GRID) when(nodeEntity.name) {
                "_.system.todo" -> context.getString(R.string.task_pending_tab)
                "_.system.done" -> context.getString(R.string.task_completed_tab)
                "_.system.initiated" -> context.getString(R.string.task_initilize_tab)
                "_.system.all" -> context.getString(R.string.task_all_tab)
                else -> nodeEntity.name
            } else nodeEntity.name
            // Tab 0 gets the selected style at build time whatever selected is; the posted
            // setSelected then restyles to the requested tab.
            setTabText(i == 0, binding, nodeName)
            // 创建点击监听器
            binding.root.setOnClickListener {
                // Clicking the tab whose index equals selectedPosition only reports a reselection,
                // with no restyle or scroll.
                if (selectedPosition == i) {
                    // 当前已选中的Tab被点击
                    notifyTabReselected(i, binding, nodeName)
                } else {
                    // 新项被选中
                    notifyTabSelected(i, binding, nodeName)
                    // 通知之前选中的Tab被取消选中
                    notifyTabUnselected(selectedPosition, binding, nodeName)
                    // 更新Tab样式
                    setSelected(i)
                    // 滚动的中心点
                    scrollToCenter(i)
                }
            }

            // 保存binding以便后续访问
            tabBindings[i] = binding

            // 将视图添加到容器
            linearLayout.addView(binding.root)
        }

        // 布局初始化后重新选中和滚动
        this@TableTabIndicator.post {
            // Posted so onMeasure has filled tabWidths first; otherwise setSelected's placement
            // and scrollToCenter return early.
            setSelected(selected)
            scrollToCenter(selected)
        }
    }

    // 更新各Tab的文字样式
    private fun updateTabTextStyles(selected: Int) {
        // Same restyle as onPageSelected: bold and grey0 for the selected key, plain grey2 for the
        // rest, rebuilt from the current text's toString.
        tabBindings.keys.forEach { key ->
            val target = tabBindings[key]
            val tabText = target?.tabText?.text.toString()
            if (key == selected) {
                val spanStr = SpannableString(tabText)
                val style = StyleSpan(Typeface.BOLD)
                spanStr.setSpan(style, 0, tabText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                target?.tabText?.text = spanStr
                target?.tabText?.setTextColor(ContextCompat.getColor(context, BaseR.color.grey0))
            } else {
                target?.tabText?.text = tabText
                target?.tabText?.setTextColor(ContextCompat.getColor(context, BaseR.color.grey2))
            }
        }
    }

    private fun initViews() {
        // A HorizontalScrollView accepts only one direct child, so the tab row is wrapped in this
        // FrameLayout.
        frameLayout = FrameLayout(context)
        addView(frameLayout)
        linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        frameLayout.addView(linearLayout)
        // Filled, anti-aliased paint in common_blue, used only for the bar.
        paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.common_blue)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.isDither = true
        layoutInflater = LayoutInflater.from(context)
        setBackgroundColor(Color.WHITE)
    }

    companion object {
        /**
         * Log tag for every Logger call in this class.
         */
        const val TAG = "TableTabIndicator"
    }
}
