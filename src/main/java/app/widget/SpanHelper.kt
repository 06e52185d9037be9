/*
 * Helpers that let rows span the whole width. For GridLayoutManager, it replaces the span size
 * lookup with one that asks a callback and passes along the previous lookup, so the callback can
 * defer to it. For staggered grids, it marks a holder's layout params as full span.
 */
package app.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object SpanHelper {
    fun applySpanSizeLookup(recyclerView: RecyclerView?, callback: SpanSizeCallback) {
        // A null view, or a layout manager that is not a grid, leaves everything unchanged.
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                val lookup = CallbackSpanSizeLookup(
                    callback,
                    layoutManager,
                    layoutManager.spanSizeLookup
                )
                // Each call wraps whatever lookup is current, so repeated calls nest the
                // callbacks.
                layoutManager.spanSizeLookup = lookup
            }
        }
    }

    fun setFullSpan(holder: RecyclerView.ViewHolder) {
        val lp = holder.itemView.layoutParams
        // Layout params of other types are left as they are.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            (lp as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }

    fun interface SpanSizeCallback {
        fun getSpanSize(
            layoutManager: GridLayoutManager,
            spanSizeLookup: GridLayoutManager.SpanSizeLookup?,
            position: Int
        ): Int
    }

    private class CallbackSpanSizeLookup constructor(
        private val callback: SpanSizeCallback,
        private val manager: GridLayoutManager,
        private val lookup: GridLayoutManager.SpanSizeLookup?
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Forwards to the callback together with the manager and the lookup that was replaced.
         */
        override fun getSpanSize(position: Int): Int {
            return callback.getSpanSize(manager, lookup, position)
        }
    }
}
