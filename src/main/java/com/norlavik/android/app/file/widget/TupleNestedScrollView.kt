/*
 * A NestedScrollView holding a header and a ResizableViewPager, which onFinishInflate must find
 * before any scroll, measure or size callback reads them. It scrolls the header away before an
 * inner scrolling child may move and reports scroll as a 0-to-1 fraction of header height. On each
 * resize it jumps past the header and fits the content_view lists to the remaining height.
 */
package com.norlavik.android.app.file.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.event.CommentShowLatestEvent
import com.norlavik.android.app.graphql.type.EntityRole
import org.greenrobot.eventbus.EventBus
import util.DimenUtils
import util.Logger

class TupleNestedScrollView : NestedScrollView {
    private lateinit var viewPager: ResizableViewPager
    private lateinit var headerView: View

    /**
     * Nullable; when no listener is set, offsets are computed and dropped.
     */
    private var scrollOffsetListener: OnScrollOffsetChangeListener? = null
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            var offset = scrollY * 1.0f / headerView.height
            // For example, scrollY 150 over a 300-pixel header gives 0.5, while scrollY 450 gives
            // 1.5, which is cut to 1.
            offset = if (offset > 1) 1.0f else if (offset < 0) 0.0f else offset
            scrollOffsetListener?.onScrollOffsetChanged(offset)

        })
    }

    /**
     * 判断recyclerview是否在顶部，来决定nestedscrollview是否执行滚动
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Only a negative-velocity fling from a RecyclerView with a LinearLayoutManager whose V1()
        // returns 0 is handled here; returning true marks the fling as consumed, and every other
        // case returns false.
        if (velocityY < 0 && target is RecyclerView) {
            val layoutManager = target.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val position = layoutManager.V1()
                if (position == 0) {
                    s(velocityY.toInt())
                    return true
                }
            }
        }
        return false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        val headerHeight = headerView.height
        // Until the header is fully scrolled off, a positive dy moves this view and claims all of
        // dy; for example, with header 300, scrollY 280 and dy 50, the child gets nothing.
        if (dy > 0 && scrollY < headerHeight) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
        val headerHeight = headerView.height
        // Same rule for the overload without a type argument.
        if (dy > 0 && scrollY < headerHeight) {
            scrollBy(0, dy)
            consumed[1] = dy
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger.log("FolderNestedScrollView", "height = $h oldHeight = $oldh")
        val headerHeight = headerView.height
        scrollTo(0, headerHeight)
        // The role is read from tag: EDITOR, ADMIN or COMMENTER reserve 80dp, and any other tag,
        // null included, reserves 16dp; with 40dp as 80px and 80dp as 160px, h 2000 gives 1760.
        val toolHeight = (if (tag == EntityRole.EDITOR || tag == EntityRole.ADMIN || tag == EntityRole.COMMENTER) {
            DimenUtils.dpToPx(80f)
        } else {
            DimenUtils.dpToPx(16f)
        })
        val height = h - DimenUtils.dpToPx(40f) - toolHeight
        // Posted so it runs after the current pass, and it walks this view's whole tree, not just
        // the pager's.
        viewPager.post {
            viewPager.adjustChildHeights(this, height)
            if (oldh != 0) {
                //非首次布局时通知显示最新评论
                EventBus.getDefault().l(CommentShowLatestEvent())
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById(R.id.view_pager)
        headerView = findViewById(R.id.header_view)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = measuredHeight
        val height = measuredHeight - DimenUtils.dpToPx(40f)
        val params = viewPager.layoutParams
        // Only ever grows the pager: a measured 1800 minus 80 gives 1720, which beats a negative
        // MATCH_PARENT or WRAP_CONTENT value. No requestLayout follows, so the new height takes
        // effect on a later pass.
        if (height > params.height) {
            params.height = height
        }
    }

    fun setOnScrollOffsetChangeListener(listener: OnScrollOffsetChangeListener) {
        this.scrollOffsetListener = listener
    }

    /**
     * Receives the clamped 0-to-1 header scroll fraction on every scroll change.
     */
    interface OnScrollOffsetChangeListener {
        fun onScrollOffsetChanged(offset: Float)
    }
}
