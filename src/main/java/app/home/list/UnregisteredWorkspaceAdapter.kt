/*
 * Feeds the list of workspaces to delete or leave, with title rows mixed in. Items flagged isTitle
 * get the tip holder, and every other item gets a workspace row with delete and quit buttons.
 */
package app.home.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.UnregisteredTipBinding
import app.databinding.WorkspaceDeleteItemBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.UnregisterWorkspaceItem

class UnregisteredWorkspaceAdapter(context: Context) : BaseRecyclerAdapter<UnregisterWorkspaceItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UnregisterWorkspaceItem> {
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                UnregisteredTipViewHolder(context, UnregisteredTipBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            else -> {
                UnregisteredWorkspaceViewHolder(context, WorkspaceDeleteItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The view type follows the isTitle flag alone, not the position, so title rows may appear
        // anywhere in the data.
        return if (item.isTitle) {
            VIEW_TYPE_TITLE
        } else {
            VIEW_TYPE_ITEM
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 100
        private const val VIEW_TYPE_TITLE = 101
    }
}
