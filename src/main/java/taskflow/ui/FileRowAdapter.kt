/*
 * Supplies the RecyclerView of table rows with its holders. Each new holder gets the default task
 * item layout, plus the workspace id, table id, view type, message listener and view pool this
 * adapter was built with.
 */
package taskflow.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.model.FileRowData
import app.task.binding.LayoutTableTaskItemDefaultBinding
import ui.base.IMessageListener
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class FileRowAdapter(
    context: Context,
    private val workspaceId: String,
    private val tableId: String,
    private val type: TaskflowViewType,
    private val messageListener: IMessageListener,
    private val recyclerViewPool: RecyclerView.RecycledViewPool
) : BaseRecyclerAdapter<FileRowData>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FileRowData> {
        // The layout is inflated with attachToParent false, since the RecyclerView adds the item
        // view to the parent itself.
        val binding = LayoutTableTaskItemDefaultBinding.inflate(LayoutInflater.from(context), parent, false)
        return FileRowHolder(
            binding,
            context,
            workspaceId,
            tableId,
            type,
            messageListener,
            recyclerViewPool
        )
    }

}
