package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between the items of a list; the last [headFootCount] items (footers such
 * as the load-more row) get none.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val headFootCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= count - headFootCount) return
        if (position > 0) outRect.top = spacing
    }
}
