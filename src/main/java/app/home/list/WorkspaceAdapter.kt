/*
 * Feeds the workspace list: items with an id become workspace rows, and an item with an empty or
 * null id becomes the create-workspace entry.
 */
package app.home.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.WorkspaceItemAddBinding
import app.databinding.WorkspaceItemBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.WorkspaceItem

class WorkspaceAdapter(context: Context) : BaseRecyclerAdapter<WorkspaceItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WorkspaceItem> {
        // VIEW_TYPE_ITEM is checked first, so the else branch serves VIEW_TYPE_EMPTY and any other
        // type.
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                WorkspaceViewHolder(WorkspaceItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            else -> {
                WorkspaceCreateViewHolder(WorkspaceItemAddBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // For example, an item with id "" maps to VIEW_TYPE_EMPTY, 101, and one with id "w1" maps
        // to VIEW_TYPE_ITEM, 100.
        return if (TextUtils.isEmpty(item.id)) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_ITEM
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 100
        private const val VIEW_TYPE_EMPTY = 101
    }
}
