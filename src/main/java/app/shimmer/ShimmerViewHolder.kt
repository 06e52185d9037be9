/*
 * Builds a RecyclerView item whose root is inflated from the shared shimmer wrapper layout; the
 * caller's layout is then inflated into that root as its child. An optional drawable can replace
 * the wrapper's background.
 */
package app.shimmer

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.shimmer.ShimmerLayout

class ShimmerViewHolder(inflater: LayoutInflater, parent: ViewGroup, layoutResId: Int) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_item_shimmer, parent, false)) {

    /**
     * The cast requires the root of layout_item_shimmer to be a ShimmerLayout.
     */
    val shimmerLayout: ShimmerLayout = itemView as ShimmerLayout

    init {
        // inflate inner content layout
        inflater.inflate(layoutResId, shimmerLayout, true)
    }

    fun setShimmerBackground(drawable: Drawable) {
        shimmerLayout.background = drawable
    }

    /**
     * A null drawable leaves the current background unchanged.
     */
    fun applyBackgroundIfNotNull(shimmerBackground: Drawable?) {
        //apply customizable shimmer background
        shimmerBackground?.apply {
            setShimmerBackground(this)
        }
    }

    fun stopShimmer() {
    }

    fun setAutoStart(autoStart: Boolean) {
    }

    fun setDuration(duration: Int) {
    }

    fun setRepeatCount(repeatCount: Int) {
    }

    fun setRepeatDelay(repeatDelay: Int) {
    }

    fun setAngle(angle: Float) {
    }
}
