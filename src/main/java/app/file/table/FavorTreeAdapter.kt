/*
 * Tree adapter for the favorites view that keeps expansion in favorExpanded, so it is tracked
 * apart from the other trees' flags on the same NodeEntity. Folder rows use FavorTreeHolder, and
 * loads go through FileListViewModel with SearchFilter.FAVOR.
 */
package app.file.table

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.file.binding.LayoutItemDirectoryBinding
import app.filelist.FileListViewModel
import app.filelist.SearchFilter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.db.entity.NodeEntity

/**
 *
 * @Description: 收藏表格树
 */
class FavorTreeAdapter(context: Context, viewModel: FileListViewModel) :
    NodeTreeAdapter(context, viewModel) {

    override fun setExpandedState(entity: NodeEntity, position: Int, expanded: Boolean) {
        entity.favorExpanded = expanded
        if (expanded) {
            viewModel.loadMoreChildren(this, position, entity, SearchFilter.FAVOR)
        } else {
            viewModel.loadChildrenByType(entity, SearchFilter.FAVOR)
        }
    }

    override fun isExpandedState(entity: NodeEntity): Boolean {
        return entity.favorExpanded
    }

    /**
     * Replaces the base update with a no-op, so favorite changes do not patch rows in this list.
     */
    override fun updateNode(data: NodeEntity) {}

    override fun createNodeHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NodeEntity> {
        val v = LayoutItemDirectoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return FavorTreeHolder(v, this)
    }
}
