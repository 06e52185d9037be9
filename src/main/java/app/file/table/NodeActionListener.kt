/*
 * Callback for a click or long click on a node row, given the adapter position and the node.
 */
package app.file.table

import com.norlavik.android.app.provider.db.entity.NodeEntity

interface NodeActionListener {

    fun onNodeClick(position: Int, entity: NodeEntity)

    fun onNodeLongClick(position: Int, entity: NodeEntity)
}
