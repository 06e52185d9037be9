/*
 * Lists NodeEntity rows for selection. Every view holder it creates shares the same TextHolder, so
 * changing that holder's text changes which rows the next bind shows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.node.binding.SelectItemBinding
import app.util.TextHolder
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class NodeAdapter(context: Context, val searchQuery: TextHolder) : BaseRecyclerAdapter<NodeEntity>(context)  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NodeEntity> {
        val binding = SelectItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return NodeViewHolder(binding, searchQuery)
    }
}
