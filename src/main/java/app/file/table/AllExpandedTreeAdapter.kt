/*
 * Tree adapter for the "all" view that stores expansion in each node's allExpanded flag and draws
 * folder rows with AllExpandedHolder. Expanding and collapsing both hand the loading to
 * FileListViewModel with SearchFilter.ALL.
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

class AllExpandedTreeAdapter(context: Context, viewModel: FileListViewModel) :
    NodeTreeAdapter(context, viewModel) {

    override fun setExpandedState(entity: NodeEntity, position: Int, expanded: Boolean) {
        entity.allExpanded = expanded
        // Expanding loads children for the row at this position through this adapter. Collapsing
        // calls loadChildrenByType with the same filter.
        if (expanded) {
            viewModel.loadMoreChildren(this, position, entity, SearchFilter.ALL)
        } else {
            viewModel.loadChildrenByType(entity, SearchFilter.ALL)
        }
    }

    override fun isExpandedState(entity: NodeEntity): Boolean {
        return entity.allExpanded
    }

    override fun createNodeHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NodeEntity> {
        val v = LayoutItemDirectoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return AllExpandedHolder(v, this)
    }
}
