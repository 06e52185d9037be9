/*
 * Binds a group title row. The arrow points down when the group is expanded and right when it is
 * collapsed, and the count shows childCount. A click asks the adapter to toggle the group.
 */
package taskflow.ui

import android.content.Context
import app.task.binding.LayoutTaskCenterTitleItemBinding
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.TaskCenterTask
import com.norlavik.android.app.task.R

class TaskGroupHolder(
    binding: LayoutTaskCenterTitleItemBinding,
    context: Context,
    private val adapter: TaskCenterAdapter
) : BaseViewHolder<TaskCenterTask>(binding) {

    override fun bind(position: Int, data: TaskCenterTask) {
        with(binding as LayoutTaskCenterTitleItemBinding) {
            if (data.expanded) {
                arrowIcon.setImageResource(R.drawable.ic_task_center_arrow_down)
            } else {
                arrowIcon.setImageResource(R.drawable.ic_task_center_arrow_right)
            }
            titleText.text = data.title
            taskCount.text = data.childCount.toString()
            // Set on every bind, so the listener captures the item now shown in this recycled row.
            root.setOnClickListener {
                adapter.toggleGroup(data)
            }
        }
    }
}
