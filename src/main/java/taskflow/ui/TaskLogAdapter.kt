/*
 * Lists task log items, each shown by a TaskLogViewHolder that gets the workspace id and view type
 * given to this adapter. selectTask marks one task as current across all items and redraws the
 * list.
 */
package taskflow.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.task.binding.TaskLogBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.model.TaskLogItem

class TaskLogAdapter(
    context: Context,
    private val workspaceId: String,
    private val taskflowViewType: TaskflowViewType
) : BaseRecyclerAdapter<TaskLogItem>(context) {
    @SuppressLint("NotifyDataSetChanged")
    fun selectTask(taskId: String) {
        // Sets the same current id and switch flag on every item, then redraws the whole list,
        // since any row may change.
        getItemList().forEach {
            it.curTaskId = taskId
            it.switchTask = true
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TaskLogItem> {
        // itemCount is passed by value, so a holder keeps the count from when it was created, even
        // after the list changes.
        return TaskLogViewHolder(
            TaskLogBinding.inflate(LayoutInflater.from(context), parent, false),
            context,
            this.itemCount,
            taskflowViewType,
            workspaceId
        )
    }

    companion object {
    }
}
