/*
 * Shows a folder tree as one flat RecyclerView list, where a folder's visible descendants sit in
 * the rows right after it. Expanding sets the subclass's flag and hands loading to
 * FileListViewModel. Collapsing counts the visible descendants, removes that many rows and clears
 * the folder's children. Subclasses pick the NodeEntity flag that stores expansion and the holder
 * that draws folder rows, and those holders call back through NodeActionListener.
 */
package app.file.table

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import app.filelist.FileListViewModel
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.db.entity.NodeEntity
import android.view.LayoutInflater
import app.file.binding.LayoutFolderDetailHeaderBinding
import app.file.binding.LayoutItemFileBinding

/**
 *
 * @Description: 表格内结构树
 */
abstract class NodeTreeAdapter(context: Context, val viewModel: FileListViewModel) :
    BaseRecyclerAdapter<NodeEntity>(context), NodeActionListener {

    abstract fun setExpandedState(entity: NodeEntity, position: Int, expanded: Boolean)

    abstract fun isExpandedState(entity: NodeEntity): Boolean

    /**
     * Walks the subtree level by level, counting every child of each visited node but descending
     * only into child folders that isExpandedState reports open. Example: a folder with 3
     * children, one of them an open folder with 2 children, gives 3 + 2 = 5.
     */
    fun countDescendants(entity: NodeEntity): Int {
        var count = 0
        val queue: MutableList<NodeEntity> = mutableListOf(entity)
        val bufferQueue: MutableList<NodeEntity> = mutableListOf()
        while (queue.isNotEmpty()) {
            bufferQueue.clear()
            queue.forEach {
                count += it.children.size
                it.children.forEach { child ->
                    if (child.type == NodeOutputType.FOLDER && isExpandedState(child)) { // 添加子文件夹
                        bufferQueue.add(child)
                    }
                }
            }
            queue.clear()
            queue.addAll(bufferQueue)
        }
        return count
    }

    @SuppressLint("NotifyDataSetChanged")
    fun insertChildren(position: Int, data: List<NodeEntity>) {
        // Works on a fresh ArrayList handed to setItems, then inserts the children at position + 1
        // so they appear directly under their parent row.
        val newList = ArrayList(getItemList())
        setItems(newList)
        getItemList().addAll(position + 1, data)
        notifyDataSetChanged()
    }

    // 100: 文件, 101: 文件夹, 102: 头部卡片
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<NodeEntity> {
        return when (viewType) {
            100 -> {
                val v = LayoutItemFileBinding.inflate(LayoutInflater.from(context), parent, false)
                FileItemHolder(v)
            }
            101 -> {
                createNodeHolder(parent, viewType)
            }
            102 -> {
                val v =
                    LayoutFolderDetailHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                NodeCardViewHolder(v)
            }
            else -> {
                val v = LayoutItemFileBinding.inflate(LayoutInflater.from(context), parent, false)
                FileItemHolder(v)
            }
        }
    }

    open fun updateNode(data: NodeEntity) {
        // Only isFavor is copied from the incoming node. A node not found in the list (index -1)
        // is ignored.
        val index = getItemList().indexOfFirst { item -> item.id == data.id }
        if (index != -1) {
            getItemList()[index].isFavor = data.isFavor
            notifyItemChanged(index)
        }
    }

    abstract fun createNodeHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<NodeEntity>

    @SuppressLint("NotifyDataSetChanged")
    fun removeChildren(position: Int, count: Int) {
        val newList = ArrayList(getItemList())
        // Drops the count rows that follow position; for position 4 and count 5 that means indices
        // 5 through 9.
        val toRemove = newList.filterIndexed { i, _ -> i > position && i <= position + count }
        newList.removeAll(toRemove)
        setItems(newList)
        notifyDataSetChanged()
    }

    override fun onNodeClick(position: Int, entity: NodeEntity) {
        setExpandedState(entity, position, true)
    }

    override fun onNodeLongClick(position: Int, entity: NodeEntity) {
        // Counting must run before children is reset, because countDescendants walks
        // entity.children.
        val count = countDescendants(entity)
        removeChildren(position, count)
        setExpandedState(entity, position, false)
        entity.children = arrayListOf()
    }

    /**
     * Folders map to 102 when isHeader is set and to 101 otherwise; every other type maps to 100,
     * matching onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val node = getItem(position)
        return when (node.type) {
            NodeOutputType.FOLDER -> {
                if (node.isHeader) {
                    102
                } else {
                    101
                }
            }
            else -> 100
        }
    }

}
