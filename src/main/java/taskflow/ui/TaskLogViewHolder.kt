/*
 * Renders one entry of a task log timeline: an icon for the node type, the creation time, one
 * inflated row per subject (user chip, status badge, comment), an optional deadline line, and
 * connector knots hidden on the last entry. bind works in a fixed order: type icon, time, subject
 * loop, deadline, last-position check. The subject loop rewrites the shared detailLayout
 * background on every pass, so later subjects and the view-type overrides win. The deadline step
 * reads the status left by the last subject, and the last-position step can hide the time again
 * after it was shown.
 */
package taskflow.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.datacenter.CollaboratorCache
import app.task.binding.LayoutLogStatusItemBinding
import app.task.binding.TaskLogBinding
import app.ui.ItemFormatter
import androidx.core.content.ContextCompat
import app.util.DisplayUtils
import app.util.fromMillis
import util.hide
import app.util.makeInvisible
import util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.graphql.type.TaskflowTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.model.TaskLogItem
import com.norlavik.android.app.task.R
import java.math.BigDecimal

/**
 * itemCount is captured once here, so the last-entry check uses the count given when the holder
 * was built. workspaceId selects the user map in CollaboratorCache, and viewType changes
 * backgrounds and badges.
 */
class TaskLogViewHolder constructor(
    binding: TaskLogBinding,
    private val context: Context,
    private val itemCount: Int,
    private val viewType: TaskflowViewType,
    private val workspaceId: String
) : BaseViewHolder<TaskLogItem>(binding) {
    override fun bind(position: Int, data: TaskLogItem) {
        val curTaskId = data.curTaskId
        val binding = binding as TaskLogBinding
        // FILL_IN, END and APPROVE have their own icons; START and every other type fall through
        // to the start icon.
        when (data.type) {
            TaskflowTaskType.FILL_IN -> {
                binding.nodeIcon.setImageResource(R.drawable.ic_node_fillin)
            }
            TaskflowTaskType.END -> {
                binding.nodeIcon.setImageResource(R.drawable.ic_node_end)
            }
            TaskflowTaskType.APPROVE -> {
                binding.nodeIcon.setImageResource(R.drawable.ic_node_approve)
            }
            else -> {
                binding.nodeIcon.setImageResource(R.drawable.ic_node_start)
            }
        }
        binding.nodeName.text = data.nodeName
        // The timestamp may arrive as BigDecimal, Long or Int. A BigDecimal is truncated by
        // toLong, and any other type, null included, becomes 0L. For example, an Int 1700 becomes
        // 1700L.
        val timestamp = when (data.timestamp) {
            is BigDecimal -> {
                (data.timestamp as BigDecimal).toLong()
            }
            is Long -> {
                data.timestamp as Long
            }
            is Int -> {
                (data.timestamp as Int).toLong()
            }
            else -> {
                0L
            }
        }
        // The time is shown again on each bind because a PENDING subject makes it invisible and
        // the last entry hides it, and recycled holders keep that state.
        show(binding.taskCreateTime)
        binding.taskCreateTime.text = ItemFormatter.formatTimestamp(timestamp)
        // Rows are appended once per subject, so rows from a previous bind must be cleared first.
        binding.multiSubjects.removeAllViews()
        show(binding.multiSubjects)
        if (data.subjects.isNotEmpty()) {
            //展示UI部分详情
            val userMap =
                CollaboratorCache.allUserMaps[workspaceId] as Map<String, UserEntity>?
            show(binding.detailLayout)
            // Overwritten for each subject, so after the loop it holds the last subject's status.
            // For example, subjects [COMPLETED, PENDING] leave PENDING and the deadline is
            // considered, while [PENDING, COMPLETED] hide it.
            var status: TaskflowTaskStatus = TaskflowTaskStatus.UNKNOWN__
            for (i in data.subjects.indices) {
                val item = data.subjects[i]
                // Passing multiSubjects as parent without attaching gives the root layoutParams
                // from that parent, which the top-margin cast below relies on.
                val logStatusView = LayoutLogStatusItemBinding.inflate(
                    LayoutInflater.from(context),
                    binding.multiSubjects,
                    false
                )
                //和用户有关的信息
                if (userMap == null) {
                    hide(logStatusView.userLayout)
                } else {
                    // An unknown userId yields null here. If createUserChipView then returns null,
                    // no chip is added but the user area stays shown.
                    val userEntity = userMap[item.userId]
                    logStatusView.userLayout.removeAllViews()
                    show(logStatusView.userLayout)
                    val view: View? = ItemFormatter.createUserChipView(
                        userEntity,
                        context,
                        workspaceId
                    )
                    if (view != null) {
                        view.setBackgroundResource(R.drawable.bg_task_comment_data)
                        // The chip is added with wrap-content width and a height of 24dp.
                        logStatusView.userLayout.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(24f))
                    }
                }
                status = item.status
                // Every status branch except the final else, and the REJECTED branch for types
                // other than APPROVE, restyles the badge on this row. The shared detailLayout
                // background is also set by every branch except else and by REJECTED only for
                // APPROVE. With several subjects, the last one to set it wins.
                when (item.status) {
                    TaskflowTaskStatus.INITIATED -> {
                        binding.detailLayout.setBackgroundResource(R.drawable.bg_comment_data)
                        // This hides the whole subject container for the entry, yet later subjects
                        // are still added into it.
                        hide(binding.multiSubjects)
                    }
                    TaskflowTaskStatus.COMPLETED -> {
                        binding.detailLayout.setBackgroundResource(R.drawable.bg_comment_data)
                        logStatusView.statusIcon.setImageResource(R.drawable.ic_task_progress_approve)
                        // Outside the auto-complete case, APPROVE shows the badge and FILL_IN
                        // hides it, while other types leave the badge as inflated.
                        if ("usrTaskflow" == item.userId) {//系统自动完成
                            logStatusView.statusText.setText(R.string.task_auto_complete)
                            show(logStatusView.statusLayout)
                        } else {
                            logStatusView.statusText.setText(R.string.task_complete)
                            if (data.type === TaskflowTaskType.APPROVE) {
                                show(logStatusView.statusLayout)
                            } else if (data.type === TaskflowTaskType.FILL_IN) {
                                hide(logStatusView.statusLayout)
                            }
                        }
                        logStatusView.statusText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.green_dark1
                            )
                        )
                        logStatusView.statusLayout.setBackgroundResource(R.drawable.bg_task_progress_approve)
                    }
                    TaskflowTaskStatus.REJECTED -> {
                        // Only APPROVE gets the rejected badge and background; FILL_IN hides the
                        // badge, and other types leave both untouched.
                        if (data.type === TaskflowTaskType.APPROVE) {
                            binding.detailLayout.setBackgroundResource(R.drawable.bg_comment_data)
                            logStatusView.statusIcon.setImageResource(R.drawable.ic_task_terminated)
                            logStatusView.statusText.setText(R.string.task_reject_status_text)
                            logStatusView.statusText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.common_red
                                )
                            )
                            logStatusView.statusLayout.setBackgroundResource(R.drawable.bg_task_terminated)
                            show(logStatusView.statusLayout)
                        } else if (data.type === TaskflowTaskType.FILL_IN) {
                            hide(logStatusView.statusLayout)
                        }
                    }
                    TaskflowTaskStatus.ABORTED -> {
                        binding.detailLayout.setBackgroundResource(R.drawable.bg_comment_data)
                        logStatusView.statusIcon.setImageResource(R.drawable.ic_task_terminated)
                        logStatusView.statusText.setText(R.string.task_terminated)
                        logStatusView.statusText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_red
                            )
                        )
                        logStatusView.statusLayout.setBackgroundResource(R.drawable.bg_task_terminated)
                        show(logStatusView.statusLayout)
                    }
                    TaskflowTaskStatus.PENDING -> {
                        // Only the ALL tab marks a pending subject with the pending background.
                        // The creation time is made invisible rather than hidden by the same
                        // branch.
                        if (viewType === TaskflowViewType.ALL) {
                            binding.detailLayout.setBackgroundResource(R.drawable.bg_task_pending)
                        } else {
                            binding.detailLayout.setBackgroundResource(R.drawable.bg_comment_data)
                        }
                        binding.taskCreateTime.makeInvisible()
                        show(logStatusView.statusLayout)
                        logStatusView.statusIcon.setImageResource(R.drawable.ic_task_progress)
                        if (data.type === TaskflowTaskType.FILL_IN) {
                            logStatusView.statusText.setText(R.string.task_progress)
                        } else {
                            logStatusView.statusText.setText(R.string.task_approve_progress)
                        }
                        logStatusView.statusText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_blue
                            )
                        )
                        logStatusView.statusLayout.setBackgroundResource(R.drawable.bg_task_progress)
                    }
                    else -> {
                        // INITIATED is handled above, so this covers UNKNOWN__ and any other
                        // status.
                        hide(logStatusView.statusLayout)
                    }
                }
                // END entries hide the detail area and never add subject rows. For START entries
                // the badge is kept only while the subject is PENDING.
                if (data.type === TaskflowTaskType.END) {
                    hide(binding.detailLayout)
                } else {
                    if (data.type === TaskflowTaskType.START && item.status !== TaskflowTaskStatus.PENDING) {
                        hide(logStatusView.statusLayout)
                    }
                    // Every row after the first gets a 5dp top margin to space it from the one
                    // above.
                    if (i > 0) {
                        (logStatusView.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                            DisplayUtils.dpToPx(5f)
                    }
                    binding.multiSubjects.addView(logStatusView.root)
                }
                // These overrides run after the status switch, so they take precedence over its
                // background. They mark a START entry without switchTask in the INITIATED_BY_ME
                // tab, and the current task in INITIATED_BY_ME with switchTask or in either
                // assigned tab.
                if (viewType === TaskflowViewType.INITIATED_BY_ME && data.type === TaskflowTaskType.START && !data.switchTask) {
                    binding.detailLayout.setBackgroundResource(R.drawable.bg_task_pending)
                }
                if (curTaskId == data.taskId && viewType === TaskflowViewType.INITIATED_BY_ME && data.switchTask) {
                    binding.detailLayout.setBackgroundResource(R.drawable.bg_task_pending)
                }
                if (curTaskId == data.taskId) {
                    if (viewType === TaskflowViewType.ASSIGNED_TO_ME_COMPLETED || viewType === TaskflowViewType.ASSIGNED_TO_ME_PENDING) {
                        binding.detailLayout.setBackgroundResource(R.drawable.bg_task_pending)
                    }
                }
                // TextUtils.isEmpty also treats a null comment as empty, so the comment area is
                // hidden for it.
                if (TextUtils.isEmpty(item.comment)) {
                    hide(logStatusView.commentDataLayout)
                } else {
                    show(logStatusView.commentDataLayout)
                    logStatusView.commentData.setText(item.comment)
                }
            }
            // This uses the same conversion as the timestamp, and 0L means no deadline, which
            // hides the time layout.
            val expiredAt = when (data.expiredAt) {
                is BigDecimal -> {
                    (data.expiredAt as BigDecimal).toLong()
                }
                is Long -> {
                    data.expiredAt as Long
                }
                is Int -> {
                    (data.expiredAt as Int).toLong()
                }
                else -> {
                    0L
                }
            }
            //期限时间展示
            if (expiredAt != 0L) {
                // The deadline is shown only while the last subject is still PENDING.
                if (status === TaskflowTaskStatus.PENDING) {
                    //比较时间大小
                    val timer = fromMillis(expiredAt)
                    show(binding.taskTimeLayout)
                    binding.deadTimeText.text = context.getString(
                        R.string.task_dead_time,
                        ItemFormatter.formatDateTime(timer)
                    )
                    if (timer.isAfterNow) {
                        binding.deadTimeIcon.setImageResource(R.drawable.ic_task_center_clock_red)
                        binding.deadTimeText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_red
                            )
                        )
                    } else {
                        binding.deadTimeIcon.setImageResource(R.drawable.ic_task_center_clock_grey)
                        binding.deadTimeText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey2
                            )
                        )
                    }
                } else {
                    hide(binding.taskTimeLayout)
                }
            } else {
                hide(binding.taskTimeLayout)
            }
        } else {
            // With no subjects the whole detail area is hidden and the deadline step is skipped.
            hide(binding.detailLayout)
        }
        // For example, with itemCount 4 only position 3 loses the knots, the line and the creation
        // time. Every other position shows the knots and line again.
        if (position == itemCount - 1) {
            hide(binding.knot1)
            hide(binding.knot2)
            hide(binding.line)
            hide(binding.taskCreateTime)
        } else {
            show(binding.knot1)
            show(binding.knot2)
            show(binding.line)
        }
    }

}
