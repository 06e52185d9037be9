/*
 * Folder row holder for the "all" tree that reads and toggles the allExpanded flag, the same flag
 * AllExpandedTreeAdapter writes.
 */
package app.file.table

import app.file.binding.LayoutItemDirectoryBinding
import com.norlavik.android.app.provider.db.entity.NodeEntity

class AllExpandedHolder(binding: LayoutItemDirectoryBinding, listener: NodeActionListener) : NodeTreeHolder(binding, listener) {
    override fun bindExtra(position: Int, data: NodeEntity) {
        (binding as LayoutItemDirectoryBinding).expandedIcon.setOnClickListener {
            // A collapsed row expands through onNodeClick, and an expanded row collapses through
            // onNodeLongClick.
            if (!data.allExpanded) {
                listener.onNodeClick(position, data)
            } else {
                listener.onNodeLongClick(position, data)
            }
        }
    }

    override fun isExpandedState(entity: NodeEntity): Boolean {
        return entity.allExpanded
    }
}
