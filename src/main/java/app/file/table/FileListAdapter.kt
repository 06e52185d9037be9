/*
 * Creates every row as a FileListViewHolder over a newly inflated FileListItemBinding, whatever
 * the viewType.
 */
package app.file.table

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.file.binding.FileListItemBinding
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class FileListAdapter(context: Context) : BaseRecyclerAdapter<NodeEntity>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NodeEntity> {
        val layoutInflater = LayoutInflater.from(context)
        // Passing false leaves attaching the view to the parent to the RecyclerView.
        val binding = FileListItemBinding.inflate(layoutInflater, parent, false)

        return FileListViewHolder(context, binding)
    }
}
