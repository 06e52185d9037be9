/*
 * Binds one NodeEntity row in three steps. It shows or hides the row based on the shared search
 * text, toggles the check icon from the selected flag, and picks an icon from the view type, with
 * grid views further split by name.
 */
package app.adapter

import android.text.TextUtils
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.node.binding.SelectItemBinding
import app.util.TextHolder
import util.hide
import util.show
import app.widget.BaseViewHolder

class NodeViewHolder(mBinding: SelectItemBinding, private val searchQuery: TextHolder)
    : BaseViewHolder<NodeEntity>(mBinding) {

    override fun bind(position: Int, data: NodeEntity) {
        val binding = binding as SelectItemBinding

        // Hide items whose name does not contain the current filter text
        val query = searchQuery.text
        // The match is case-sensitive, and an empty query shows every row. For example, the query
        // "Ta" hides a row named "task" but shows one named "Tasks".
        if (!TextUtils.isEmpty(query) && !data.name.contains(query)) {
            hide(binding.selectLayout)
        } else {
            show(binding.selectLayout)
        }

        if (data.selected) {
            show(binding.iconSelect)
        } else {
            hide(binding.iconSelect)
        }

        when (data.viewType) {
            ViewType.GRID -> {
                when (data.name) {
                    // Grid names are compared with localized string resources on every bind. A
                    // grid whose name equals the pending, completed or initiated tab label gets
                    // that tab's icon, and any other grid falls back to the table icon.
                    BaseApplication.instance.getString(R.string.task_pending_tab) -> {
                        binding.selectIcon.setImageResource(R.drawable.ic_view_unhandled)
                    }
                    BaseApplication.instance.getString(R.string.task_completed_tab) -> {
                        binding.selectIcon.setImageResource(R.drawable.ic_view_handled)
                    }
                    BaseApplication.instance.getString(R.string.task_initilize_tab) -> {
                        binding.selectIcon.setImageResource(R.drawable.ic_view_startbyme)
                    }
                    else -> {
                        binding.selectIcon.setImageResource(R.drawable.ic_view_table)
                    }
                }
            }
            ViewType.FORM -> {
                binding.selectIcon.setImageResource(R.drawable.ic_view_form)
            }
            ViewType.KANBAN -> {
                binding.selectIcon.setImageResource(R.drawable.ic_view_kanban)
            }
            ViewType.GALLERY -> {
                binding.selectIcon.setImageResource(R.drawable.ic_view_gallery)
            }
            else -> {
                binding.selectIcon.setImageResource(R.drawable.ic_view_table)
            }
        }
        binding.selectText.text = data.name
    }

}
