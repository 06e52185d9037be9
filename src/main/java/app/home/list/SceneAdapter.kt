/*
 * Feeds a scene list and chooses each row's layout from its item. An item with an empty id becomes
 * the no-data header, and any other item becomes a scene card. getItemViewType picks the type, and
 * onCreateViewHolder maps that type to a holder.
 */
package app.home.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SceneHeaderBinding
import app.databinding.SceneItemBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.SceneItem

class SceneAdapter(context: Context) : BaseRecyclerAdapter<SceneItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SceneItem> {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                SceneEmptyViewHolder(context, SceneHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            else -> {
                SceneViewHolder(context, SceneItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // TextUtils.isEmpty treats a null id as empty too.
        return if (TextUtils.isEmpty(item.id)) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_ITEM
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 101
        private const val VIEW_TYPE_EMPTY = 1000
    }
}
