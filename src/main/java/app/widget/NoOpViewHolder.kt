/*
 * Holder for the footer row. It draws nothing per item; its content comes from the layout.
 */
package app.widget

import app.binding.LoadMoreFooterBinding

/**
 * 预留的 ViewHolder
 *
 */
class NoOpViewHolder<T>(binding: LoadMoreFooterBinding) : BaseViewHolder<T>(binding) {
    override fun bind(position: Int, item: T) {
        // Do nothing
    }
}
