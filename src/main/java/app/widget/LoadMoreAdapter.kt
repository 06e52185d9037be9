/*
 * Extends the base adapter with one footer row after the data rows, holding a LoadingMoreFooter.
 * The adapter keeps the FooterState and error click listener and applies them once the footer is
 * created. On attach, it makes the footer span the full width of grid layouts. It also adds a
 * scroll listener that calls the onRetry callback when scrolling stops with the footer as the last
 * visible row. Subclasses supply the data row holders and item ids.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norlavik.android.app.base.widget.LoadingMoreFooter
import app.binding.LoadMoreFooterBinding

/**
 * 带有加载更多的 Adapter
 */
abstract class LoadMoreAdapter<T : Any?> constructor(
    context: Context,
    pageIterator: PageIterator
) : BaseRecyclerAdapter<T>(context) {

    /**
     * 加载更多回调
     */
    private var onRetry: (() -> Unit)? = null

    /**
     * footer 状态
     */
    private var state: FooterState = FooterState.NORMAL

    /**
     * 加载错误/异常重试事件
     */
    private var errorClickListener: View.OnClickListener? = null

    /**
     * footer
     */
    private var footer: LoadingMoreFooter? = null

    /**
     * scroll listener added to each attached RecyclerView
     */
    private val scrollListeners = mutableMapOf<RecyclerView, RecyclerView.OnScrollListener>()

    /**
     * 滑到底部时是否加载更多
     */
    @set:JvmName("changeLoadMoreEnabled")
    var isLoadMoreEnabled = true

    fun setLoadMoreEnabled(enabled: Boolean) {
        isLoadMoreEnabled = enabled
    }

    override fun getItemId(position: Int): Long {
        // itemCount includes the footer, so the last index is the footer and gets a fixed id. Data
        // rows use getItemIdInternal.
        return if (isFooterPosition(position)) {
            ITEM_VIEW_TYPE.toLong()
        } else getItemIdInternal(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Data rows keep the base type. A subclass returning its own types must avoid
        // ITEM_VIEW_TYPE, or those rows would be built as footers.
        return if (isFooterPosition(position)) {
            ITEM_VIEW_TYPE
        } else super.getItemViewType(position)
    }

    open fun createFooterViewHolder(parent: ViewGroup): BaseViewHolder<T> {
        val binding: LoadMoreFooterBinding =
            LoadMoreFooterBinding.inflate(LayoutInflater.from(getContext()), parent, false)

        return NoOpViewHolder<T>(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        if (viewType == ITEM_VIEW_TYPE) {
            val holder: BaseViewHolder<T> = createFooterViewHolder(parent)
            // Assumes the footer layout root is a LinearLayout whose first child is the
            // LoadingMoreFooter. An overriding createFooterViewHolder with another layout fails
            // this cast. The stored state and error listener are applied here because they may
            // have been set before the footer existed.
            footer = (holder.itemView as LinearLayout).getChildAt(0) as LoadingMoreFooter
            footer!!.setState(state)
            val listener = errorClickListener
            if (listener != null) {
                footer?.setOnErrorClick(listener)
            }
            return holder
        }
        return createItemViewHolder(parent, viewType)
    }

    // we will add footer view at bottom
    abstract fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<T>

    abstract fun getItemIdInternal(position: Int): Long

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        if (isFooterPosition(position)) {
            // The footer has no entry in items, so it is skipped; calling super would index past
            // the end of the list.
            return
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * the position is footer or not
     */
    fun isFooterPosition(position: Int): Boolean {
        // Example: with 5 items, itemCount is 6, so position 5 is the footer and positions 0 to 4
        // are data.
        return position >= itemCount - 1
        // add a footer view at bottom
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<T>) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        if (isFooterPosition(position)) {
            // Staggered grids mark the footer full span here. Plain grids get this through the
            // span lookup set in onAttachedToRecyclerView.
            SpanHelper.setFullSpan(holder)
        }
    }

    fun setOnErrorClickListener(listener: View.OnClickListener) {
        if (footer != null) {
            footer!!.setOnErrorClick(listener)
        }
        // Stored so that a footer created later still receives the listener in onCreateViewHolder.
        this.errorClickListener = listener
    }

    /**
     * load more when list is scroll to bottom
     * @param listener listener callback
     */
    fun setOnRetry(listener: () -> Unit) {
        this.onRetry = listener
    }

    /**
     * Before the footer exists, only the stored state changes, and it is applied on creation. With
     * animate set, the footer row is also rebound.
     */
    fun setState(state: FooterState, animate: Boolean = true) {
        if (footer != null) {
            footer!!.setState(state)
            if (animate) {
                notifyItemChanged(itemCount - 1)
            }
        }
        this.state = state
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer, so the count is at least 1 even with no data.
        return super.getItemCount() + 1
        // add footer view
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The footer gets the full span count. Other rows get the size from the lookup that was
        // set before, or 1 if there was none. This needs the layout manager set before the adapter
        // is attached.
        SpanHelper.applySpanSizeLookup(recyclerView, object : SpanHelper.SpanSizeCallback {
            override fun getSpanSize(
                layoutManager: GridLayoutManager,
                spanSizeLookup: GridLayoutManager.SpanSizeLookup?,
                position: Int
            ): Int {
                return if (isFooterPosition(position)) {
                    layoutManager.spanCount
                } else if (spanSizeLookup == null) {
                    1
                } else {
                    spanSizeLookup.getSpanSize(position)
                }
            }
        })
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoadMoreEnabled) {
                    // GridLayoutManager extends LinearLayoutManager, so one cast covers both.
                    // onRetry fires only when the footer is the last visible position.
                    if (recyclerView.layoutManager is LinearLayoutManager || recyclerView.layoutManager is GridLayoutManager) {
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        val last = manager.findLastVisibleItemPosition()
                        if (last == itemCount - 1) {
                            this@LoadMoreAdapter.onRetry?.invoke()
                        }
                    } else if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                        val manager = recyclerView.layoutManager as StaggeredGridLayoutManager
                        val spanCount = manager.spanCount

                        val last =
                            manager.findLastVisibleItemPositions(IntArray(spanCount))
                        // Only the last span's entry is compared with the footer position.
                        if (last[spanCount - 1] == itemCount - 1) {
                            this@LoadMoreAdapter.onRetry?.invoke()
                        }
                    }
                }
            }
        }
        // put returns any listener stored earlier for this view; removing it keeps a second attach
        // from registering two listeners.
        scrollListeners.put(recyclerView, scrollListener)?.let { recyclerView.removeOnScrollListener(it) }
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detaching, this view no longer triggers onRetry.
        scrollListeners.remove(recyclerView)?.let { recyclerView.removeOnScrollListener(it) }
    }

    companion object {
        private const val ITEM_VIEW_TYPE: Int = 2147483645
    }
}
