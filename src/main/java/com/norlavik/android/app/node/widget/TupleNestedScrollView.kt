/*
 * A scroll container that pins a header above a view pager and scrolls that header away before the
 * nested child scrolls. onFinishInflate looks up the pager and header, and every other method
 * reads the header's height as the scroll limit. onNestedPreScroll and onNestedPreFling share that
 * scrolling between this view and the nested child. onMeasure and onSizeChanged size the pager to
 * fill the view, and the scroll listener reports the header's collapse as a fraction from 0 to 1.
 * Events posted on EventBus carry context.hashCode() to identify the host.
 */
package com.norlavik.android.app.node.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.node.R
import event.ColumnScrollEvent
import event.CommentShowLatestEvent
import org.greenrobot.eventbus.EventBus
import app.util.DisplayUtils
import util.Logger

class TupleNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Both lateinit fields are set only in onFinishInflate, so the view must be inflated from a
     * layout holding view_pager and header_view before any scroll or size callback runs.
     */
    private lateinit var viewPager: ResizableViewPager
    private lateinit var headerView: View
    private var scrollOffsetListener: ScrollOffsetListener? = null
    fun setOnScrollOffsetChangeListener(listener: ScrollOffsetListener) {
        scrollOffsetListener = listener
    }

    interface ScrollOffsetListener {
        fun onScrollOffsetChanged(offset: Float)
    }

    init {
        // Turns the scroll position into a collapse fraction of the header, clamped to 0..1; for
        // example, with a 300px header, scrollY 150 gives 0.5 and scrollY 450 is clamped to 1.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val offset = scrollY * 1f / headerView.height
            scrollOffsetListener?.onScrollOffsetChanged(if (offset > 1) 1f else if (offset < 0) 0f else offset)
        })
    }

    fun scrollToHeader(offset: Int) {
        // Posting on the header waits for its layout pass, so its height is real; the second post
        // sends the event only after the jump to the header's bottom has been queued.
        headerView.post {
            scrollTo(0, headerView.height)
            post { EventBus.getDefault().post(ColumnScrollEvent(offset, context.hashCode())) }
        }
    }

    fun addHeaderLayoutListener() {
        headerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // The listener runs once: it collapses the header, asks for the latest comments, then
            // removes itself.
            override fun onGlobalLayout() {
                scrollTo(0, headerView.height)
                EventBus.getDefault().post(CommentShowLatestEvent(context.hashCode()))
                headerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        val headerTotal = headerView.height
        // On an upward drag (dy > 0), this view scrolls first while the header is still partly
        // shown and claims all of dy. With a 300px header at scrollY 0 and dy 40, it moves to 40
        // and the child gets nothing.
        if (dy > 0 && scrollY < headerTotal) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById<ResizableViewPager>(R.id.view_pager)!!
        headerView = findViewById<View>(R.id.header_view)!!
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val viewPageHeight = measuredHeight - DisplayUtils.dpToPx(40f)
        // The pager height is only ever raised here, never lowered, and stays 40dp short of this
        // view's measured height.
        if (viewPageHeight > viewPager.layoutParams.height) {
            viewPager.layoutParams.height = viewPageHeight
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // On a downward fling (negative velocityY), if the child list shows its first item in
        // full, this view takes the fling itself and returns true so the child does not fling.
        return if (velocityY < 0 && target is RecyclerView) {
            if (target.layoutManager is LinearLayoutManager && (target.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                fling(velocityY.toInt())
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Older nested-scroll entry point without a type argument; it applies the same header-first
     * rule as the typed overload.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(target, dx, dy, consumed)
        val headerTotal = headerView.height
        if (dy > 0 && scrollY < headerTotal) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger.info("FolderNestedScrollView", "height = $h oldHeight = $oldh")
        // Each resize snaps back to the collapsed-header position before the pager's content
        // height is recomputed.
        scrollTo(0, headerView.height)
        // editors, admins and commenters need more room at the bottom
        val height = h - DisplayUtils.dpToPx(40f) - if (tag == EntityRole.EDITOR || tag == EntityRole.ADMIN || tag == EntityRole.COMMENTER) {
            DisplayUtils.dpToPx(80f)
        } else {
            DisplayUtils.dpToPx(16f)
        }
        // The pager is updated on a posted runnable after the current layout; the latest-comments
        // event is skipped on the first sizing, when oldh is 0.
        viewPager.post {
            viewPager.applyContentHeight(this, height)
            if (oldh != 0){
                EventBus.getDefault().post(CommentShowLatestEvent(context.hashCode()))
            }
        }
    }
}
