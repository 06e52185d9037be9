/*
 * Folder row holder for the favorites tree. Its expand icon reads favorExpanded, the flag
 * FavorTreeAdapter writes, to choose between expanding and collapsing.
 */
package app.file.table

import app.file.binding.LayoutItemDirectoryBinding
import com.norlavik.android.app.provider.db.entity.NodeEntity

/**
 *
 * @Description: 收藏表格树 图标布局holder
 */
class FavorTreeHolder(binding: LayoutItemDirectoryBinding, listener: NodeActionListener) :
    NodeTreeHolder(binding, listener) {

    override fun bindExtra(position: Int, data: NodeEntity) {
        (binding as LayoutItemDirectoryBinding).expandedIcon.setOnClickListener {
            // If not yet expanded, onNodeClick expands the folder and loads its children;
            // otherwise onNodeLongClick removes its visible descendants.
            if (!data.favorExpanded) {
                listener.onNodeClick(position, data)
            } else { // 折叠
                listener.onNodeLongClick(position, data)
            }
        }
    }

    override fun isExpandedState(entity: NodeEntity): Boolean {
        return entity.favorExpanded
    }
}
