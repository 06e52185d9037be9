/*
 * Folder row holder driven by each node's detailExpanded flag. Its expand icon opens a collapsed
 * folder via onNodeClick and closes an open one via onNodeLongClick.
 */
package app.file.table

import app.file.binding.LayoutItemDirectoryBinding
import com.norlavik.android.app.provider.db.entity.NodeEntity

class DetailTreeHolder(binding: LayoutItemDirectoryBinding, listener: NodeActionListener) : NodeTreeHolder(binding, listener) {
    override fun bindExtra(position: Int, data: NodeEntity) {
        (binding as LayoutItemDirectoryBinding).expandedIcon.setOnClickListener {
            if (!data.detailExpanded) {
                listener.onNodeClick(position, data)
            } else {
                listener.onNodeLongClick(position, data)
            }
        }
    }

    /**
     * Must return the same flag that the owning adapter sets in setExpandedState.
     */
    override fun isExpandedState(entity: NodeEntity): Boolean {
        return entity.detailExpanded
    }
}
