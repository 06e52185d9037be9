package app.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The binding's root becomes itemView; subclasses fill the row in bind.
 */
abstract class BaseViewHolder<T : Any?>(
    private val mBinding: ViewBinding
) : RecyclerView.ViewHolder(mBinding.root) {
    @JvmField
    val binding: ViewBinding = mBinding

    fun getBinding(): ViewBinding {
        return mBinding
    }

    abstract fun bind(position: Int, item: T)
}
