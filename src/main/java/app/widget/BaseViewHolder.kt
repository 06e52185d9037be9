/*
 * Base view holder built on a view binding whose root becomes the item view. Subclasses fill the
 * row in bind. The getBinding method casts the binding to the caller's chosen type without
 * checking it.
 */
package app.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T : Any?>(
    protected val mBinding: ViewBinding
) : RecyclerView.ViewHolder(mBinding.root) {
    open val binding: ViewBinding get() = mBinding

    /** The binding as the holder's own binding class. */
    @JvmName("typedBinding") @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding> getBinding(): B {
        return mBinding as B
    }

    abstract fun bind(position: Int, item: T)
}
