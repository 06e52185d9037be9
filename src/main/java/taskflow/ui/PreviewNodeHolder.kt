/*
 * Draws one node card of the progress strip. The card's position decides its connectors: the first
 * card has no left dot or line, the last has no right dot, and middle cards show all three with
 * 3dp margins on both sides. Colors are first reset to grey, then the node's status sets the
 * status text, colors and line style. Its assignees choose between one avatar slot and two slots
 * plus a remaining count, and its task type picks the icon.
 */
package taskflow.ui

import android.content.Context
import android.view.ViewGroup
import com.norlavik.android.app.graphql.type.TaskflowInstanceNodePreviewStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import imageloader.clearImage
import com.norlavik.android.app.provider.model.PreviewNode
import com.norlavik.android.app.task.R
import app.task.binding.LayoutTableTaskCardBinding
import app.util.DisplayUtils
import androidx.core.content.ContextCompat
import util.hide
import util.show
import app.widget.BaseViewHolder

class PreviewNodeHolder(
    binding: LayoutTableTaskCardBinding,
    private val context: Context,
    private val nodeCount: Int,
    private val itemWidth: Int
) : BaseViewHolder<PreviewNode>(binding) {

    /**
     * The method relies on nodeCount matching the number of nodes the adapter holds in order to
     * recognize the last card.
     */
    override fun bind(position: Int, node: PreviewNode) {
        val viewBinding = binding as LayoutTableTaskCardBinding
        val contentLayoutParams = viewBinding.content.layoutParams as ViewGroup.MarginLayoutParams
        // Position 0 is checked before the last-card case, so in a one-node strip the single card
        // takes the first-card branch.
        if (position == 0) {
            viewBinding.progressLine.hide()
            viewBinding.leftDot.hide()
            viewBinding.rightDot.show()
            contentLayoutParams.leftMargin = 0
            contentLayoutParams.rightMargin = DisplayUtils.dp(3f)
            viewBinding.content.layoutParams = contentLayoutParams
        } else if (position == nodeCount - 1) {
            viewBinding.progressLine.show()
            viewBinding.leftDot.show()
            viewBinding.rightDot.hide()
            contentLayoutParams.leftMargin = DisplayUtils.dp(3f)
            contentLayoutParams.rightMargin = 0
            viewBinding.content.layoutParams = contentLayoutParams
        } else {
            contentLayoutParams.leftMargin = DisplayUtils.dp(3f)
            contentLayoutParams.rightMargin = DisplayUtils.dp(3f)
            viewBinding.progressLine.show()
            viewBinding.leftDot.show()
            viewBinding.rightDot.show()
        }
        // Grey defaults are applied on every bind so a recycled card never keeps the colors of a
        // previous node. The status branches below override only what differs.
        viewBinding.progressLine.setBackgroundResource(R.drawable.bg_task_line_grey)
        viewBinding.content.setBackgroundResource(R.drawable.bg_task_card_grey)
        viewBinding.leftDot.setImageResource(R.drawable.bg_task_dot_grey)
        viewBinding.rightDot.setImageResource(R.drawable.bg_task_dot_grey)
        val nodeStatus = node.status
        when (nodeStatus) {
            TaskflowInstanceNodePreviewStatus.NOT_STARTED -> {
                // 未开始
                viewBinding.statusText.setText(R.string.status_not_started)
                // Not-started nodes replace the solid grey line with a dashed one. Pending,
                // aborted and completed nodes keep the solid line set above.
                viewBinding.progressLine.setBackgroundResource(R.drawable.bg_task_dash_line_grey)
                viewBinding.statusText.setTextColor(ContextCompat.getColor(context, R.color.grey1))
                viewBinding.statusLayout.setBackgroundResource(R.drawable.bg_task_status_grey)
            }
            TaskflowInstanceNodePreviewStatus.PENDING -> {
                // 待办
                viewBinding.statusText.setText(R.string.status_pending)
                viewBinding.statusText.setTextColor(ContextCompat.getColor(context, R.color.blue_dark1))
                viewBinding.statusLayout.setBackgroundResource(R.drawable.bg_task_status_blue)
            }
            TaskflowInstanceNodePreviewStatus.ABORTED -> {
                // 已终止
                viewBinding.statusText.setText(R.string.status_aborted)
                viewBinding.statusText.setTextColor(ContextCompat.getColor(context, R.color.red))
                viewBinding.statusLayout.setBackgroundResource(R.drawable.bg_task_status_red)
            }
            TaskflowInstanceNodePreviewStatus.COMPLETED -> {
                // 已完成
                viewBinding.statusText.setText(R.string.status_completed)
                viewBinding.statusText.setTextColor(ContextCompat.getColor(context, R.color.green_dark1))
                viewBinding.statusLayout.setBackgroundResource(R.drawable.bg_task_status_green)
            }
            else -> {}
        }
        // Avatar views are only cleared and tagged with their assignee here; nothing in this
        // method loads an image into them.
        when (node.assignees.size) {
            0 -> {
                viewBinding.singleUser.hide()
                viewBinding.multiUsers.hide()
            }

            1 -> {
                viewBinding.singleUser.show()
                viewBinding.multiUsers.hide()
                val assignee = node.assignees.first()
                viewBinding.singleUser.clearImage()
                viewBinding.singleUser.tag = assignee
            }

            else -> {
                viewBinding.singleUser.hide()
                viewBinding.multiUsers.show()
                val assignee1 = node.assignees[0]
                viewBinding.firstUser.clearImage()
                viewBinding.firstUser.tag = assignee1
                val assignee2 = node.assignees[1]
                viewBinding.secondUser.clearImage()
                viewBinding.secondUser.tag = assignee2
                // Counts the assignees beyond the two shown. 5 assignees show "+3" and 100 show
                // "+98". From 101 on, the sign moves behind the number, so 101 show "99+" and 150
                // show "148+".
                val leftCount = node.assignees.size - 2
                if (node.assignees.size == 2) {
                    viewBinding.remainCount.hide()
                } else if (node.assignees.size < 101) {
                    viewBinding.remainCount.show()
                    viewBinding.remainCount.text = "+${leftCount}"
                } else {
                    viewBinding.remainCount.show()
                    viewBinding.remainCount.text = "${leftCount}+"
                }
            }
        }
        val taskType = node.nodeType
        // Only START, FILL_IN and APPROVE set an icon; any other type leaves the icon view as it
        // was.
        when (taskType) {
            TaskflowTaskType.START -> {
                viewBinding.taskTypeIcon.setImageResource(R.drawable.ic_node_start)
            }
            TaskflowTaskType.FILL_IN -> {
                viewBinding.taskTypeIcon.setImageResource(R.drawable.ic_node_fillin)

            }
            TaskflowTaskType.APPROVE -> {
                viewBinding.taskTypeIcon.setImageResource(R.drawable.ic_node_approve)
            }
            else -> {}
        }
        viewBinding.taskName.text = node.nodeName
        // Width is written onto the existing layout params after all other changes, giving every
        // card the same width computed by FileRowHolder.
        viewBinding.content.layoutParams.width = itemWidth
    }
}
