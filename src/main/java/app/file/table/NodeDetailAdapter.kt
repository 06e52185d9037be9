/*
 * Tree adapter for the DETAIL search filter. It keeps each node's expansion in detailExpanded and
 * leaves child loading to the view model with SearchFilter.DETAIL, and it builds its rows as
 * DetailTreeHolder.
 */
package app.file.table

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.file.binding.LayoutItemDirectoryBinding
import app.filelist.FileListViewModel
import app.filelist.SearchFilter
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.widget.BaseViewHolder

class NodeDetailAdapter(
    context: Context,
    viewModel: FileListViewModel
) : NodeTreeAdapter(context, viewModel) {

    override fun setExpandedState(entity: NodeEntity, position: Int, expanded: Boolean) {
        // The flag is stored on the entity before the view model is called. Expanding passes this
        // adapter and the position to loadMoreChildren, and collapsing calls loadChildrenByType
        // instead.
        entity.detailExpanded = expanded
        if (expanded) {
            viewModel.loadMoreChildren(this@NodeDetailAdapter, position, entity, SearchFilter.DETAIL)
        } else {
            viewModel.loadChildrenByType(entity, SearchFilter.DETAIL)
        }
    }

    override fun isExpandedState(entity: NodeEntity): Boolean {
        return entity.detailExpanded
    }

    override fun createNodeHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NodeEntity> {
        val layoutInflater = LayoutInflater.from(context)
        val binding = LayoutItemDirectoryBinding.inflate(layoutInflater, parent, false)
        return DetailTreeHolder(binding, this@NodeDetailAdapter)
    }
}
