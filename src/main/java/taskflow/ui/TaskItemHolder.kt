/*
 * Binds one task detail row; when its group is collapsed, the row only hides its content area.
 * When expanded, it fills in the name, status, description, taskflow name, icon and time, and
 * sizes the name fields from the screen width. getStatusColor maps the status text to a background
 * color resource.
 */
package taskflow.ui

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.task.binding.LayoutTaskCenterDetailItemBinding
import app.util.DisplayUtils
import app.util.hide
import app.util.setImageTint
import app.util.setSmallRoundedBackground
import app.util.show
import app.widget.BaseViewHolder
import coil.clear
import coil.load
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.provider.model.TaskCenterTask
import com.norlavik.android.app.task.R

/**
 * 任务单元项
 *
 */
class TaskItemHolder(binding: LayoutTaskCenterDetailItemBinding, private val context: Context) :
    BaseViewHolder<TaskCenterTask>(binding) {

    override fun bind(position: Int, data: TaskCenterTask) {
        with(binding as LayoutTaskCenterDetailItemBinding) {
            if (data.expanded) {
                contentLayout.show()
                taskNameLayout.setSmallRoundedBackground(getStatusColor(data.status))
                taskName.text = data.taskName
                // Leaves 150 dp for the rest of the row. On a 1080 px screen where 150 dp is 450
                // px, the name is capped at 630 px.
                taskName.maxWidth = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(150f)
                taskStatus.text = data.status
                taskDetail.text =
                    if (TextUtils.isEmpty(data.title)) BaseApplication.instance.getString(R.string.table_unknown_task) else data.title
                taskflowName.text = data.nodeName
                // Clears any image request left by the previous item bound to this recycled view,
                // before choosing the default icon or starting a new load.
                taskflowIcon.clear()
                if (TextUtils.isEmpty(data.nodeIcon)) {
                    taskflowIcon.setImageResource(R.drawable.ic_task_center_taskflow)
                    taskflowIcon.setImageTint(ContextCompat.getColor(context, R.color.grey2))
                } else {
                    taskflowIcon.load(data.nodeIcon)
                }

                // With no time text, the time block is hidden and the taskflow name may run to the
                // screen width minus 100 dp. With the time shown, the name is capped at 130 dp to
                // leave room for it.
                if (TextUtils.isEmpty(data.timeDesc)) {
                    taskTimeLayout.hide()
                    taskflowName.maxWidth = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(100f)
                } else {
                    taskTimeLayout.show()
                    timeDetailText.text = data.timeDesc
                    taskflowName.maxWidth = DisplayUtils.dpToPx(130f)
                }
                // The clock icon and color are set even when the time block is hidden, so a
                // recycled row never keeps the previous item's red.
                if (data.isExpire) {
                    timeTypeIcon.setImageResource(R.drawable.ic_task_center_clock_red)
                    timeDetailText.setTextColor(ContextCompat.getColor(context, R.color.common_red))
                } else {
                    timeTypeIcon.setImageResource(R.drawable.ic_task_center_clock_grey)
                    timeDetailText.setTextColor(ContextCompat.getColor(context, R.color.grey2))
                }
            } else {
                contentLayout.hide()
            }
        }
    }

    private fun getStatusColor(status: String?): Int {
        // Compares the status with localized strings from context, so an unknown status, or one in
        // another language, gets common_blue. Aborted and rejected map to red, filled in and
        // approved to green.
        return when (status) {
            context.getString(R.string.task_status_aborted) -> {
                R.color.common_red
            }
            context.getString(R.string.task_status_rejected) -> {
                R.color.common_red
            }
            context.getString(R.string.task_status_filled_in) -> {
                R.color.green
            }
            context.getString(R.string.task_status_approved) -> {
                R.color.green
            }
            context.getString(R.string.task_status_pending_fillin) -> {
                R.color.peacock
            }
            context.getString(R.string.task_status_pending_approve) -> {
                R.color.orange
            }
            else -> {
                R.color.common_blue
            }
        }
    }

}
