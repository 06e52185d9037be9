/*
 * Binds a non-folder node row with its name, depth indentation, favorite marker and a type icon
 * chosen from the node's kind.
 */
package app.file.table

import app.file.binding.LayoutItemFileBinding
import app.util.DisplayUtils
import app.util.hide
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.db.entity.NodeEntity

class FileItemHolder(binding: LayoutItemFileBinding) : BaseViewHolder<NodeEntity>(binding) {
    override fun bind(position: Int, data: NodeEntity) {
        val itemBinding = (binding as LayoutItemFileBinding)
        with(itemBinding) {
            fileName.text = data.name
            // 缩进
            val space = data.depth
            // Each depth level adds 32dp, so depth 2 gives 64dp of leading space. A negative depth
            // leaves the width as it was.
            if (space >= 0) {
                val padding = DisplayUtils.dpToPx(32f) * (space)
                leadingSpace.layoutParams.width = padding
            }
            if (data.isFavor) {
                favorIcon.show()
            } else {
                favorIcon.hide()
            }

            // Hidden first so a recycled row does not keep the badge; only sync tables show it
            // again.
            fileTypeSync.hide()
            // The checks run in order, so a node matching several kinds takes the first branch.
            // Sync tables reuse the plain file icon.
            if (data.isSyncTable()) {
                fileTypeSync.show()
                fileType.setImageResource(R.drawable.ic_file_file)
            } else if (data.isDashBoard()) {
                fileType.setImageResource(R.drawable.ic_file_dashboard)
            } else if (data.isTaskFlow()) {
                fileType.setImageResource(R.drawable.ic_file_taskflow)
            } else {
                fileType.setImageResource(R.drawable.ic_file_file)
            }
        }
    }
}
