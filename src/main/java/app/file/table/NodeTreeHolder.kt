/*
 * Base binder for folder rows that sets the name, indentation, expand icon, empty-folder
 * placeholder and favorite marker. It asks the subclass through isExpandedState which NodeEntity
 * flag means open. Subclasses attach the expand icon's click handling in bindExtra, which runs on
 * every bind.
 */
package app.file.table

import app.file.binding.LayoutItemDirectoryBinding
import app.util.DisplayUtils
import app.util.hide
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.db.entity.NodeEntity

abstract class NodeTreeHolder(
    binding: LayoutItemDirectoryBinding,
    val listener: NodeActionListener
) : BaseViewHolder<NodeEntity>(binding) {

    override fun bind(position: Int, data: NodeEntity) {
        val itemBinding = (binding as LayoutItemDirectoryBinding)
        with(itemBinding) {
            // 名称
            fileName.text = data.name
            // 空文件夹
            if (data.isEmpty() && isExpandedState(data)) {
                emptyFolderLayout.show()
            } else {
                emptyFolderLayout.hide()
            }

            // 缩进
            val space = data.depth
            // Both spacers get the same width, 32dp per depth level, so the placeholder lines up
            // under its folder.
            if (space >= 0) {
                val padding = DisplayUtils.dpToPx(32f) * (space)
                leadingSpace.layoutParams.width = padding
                emptyLeadingSpace.layoutParams.width = padding
            }

            // 展开状态
            if (isExpandedState(data)) {
                expandedIcon.setImageResource(R.drawable.ic_state_expanded)
            } else {
                expandedIcon.setImageResource(R.drawable.ic_state_collapsed)
            }

            bindExtra(position, data)
            if (data.isFavor) {
                favorIcon.show()
            } else {
                favorIcon.hide()
            }
        }
    }

    abstract fun isExpandedState(entity: NodeEntity): Boolean

    abstract fun bindExtra(position: Int, data: NodeEntity)
}
