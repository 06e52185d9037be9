/*
 * Supplies a recycler adapter for SubNodeRoleItem rows. Each holder is a SubNodeRoleViewHolder
 * wrapping a newly inflated TableRoleItemBinding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.node.binding.TableRoleItemBinding
import com.norlavik.android.app.provider.model.SubNodeRoleItem
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class SubNodeRoleAdapter(context: Context) : BaseRecyclerAdapter<SubNodeRoleItem>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SubNodeRoleItem> {
        // The row is inflated against the parent for layout params, but it is not attached; the
        // RecyclerView attaches it.
        return SubNodeRoleViewHolder(
            TableRoleItemBinding.inflate(
                LayoutInflater.from(getContext()),
                parent,
                false
            )
        )
    }
}
