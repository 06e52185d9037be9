/*
 * Binds one table row into a fixed card. The first column entry becomes the title, the next three
 * entries fill three label/value slots, and the row's preview nodes, when present, fill a
 * horizontal strip of cards built with PreviewNodeAdapter. The first pending preview node matters
 * twice: its name decides which multi-select option moves to the front of each multi-select
 * column, and its index decides where the strip is scrolled. Tapping a started node the current
 * user is assigned to opens the task detail screen through ARouter; otherwise the message listener
 * shows an error.
 */
package taskflow.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.UserCenter
import app.adapter.FileColumnViewHolder
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.TaskflowInstanceNodePreviewStatus
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.FileRowData
import com.norlavik.android.app.provider.model.PreviewNode
import com.norlavik.android.app.provider.model.SelectItemOption
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.task.R
import app.task.binding.LayoutTableTaskItemDefaultBinding
import tasklist.updateAvatarPreviews
import ui.base.IMessageListener
import app.util.DisplayUtils
import app.util.hide
import app.util.show
import app.widget.OnItemClickListener

class FileRowHolder(
    binding: LayoutTableTaskItemDefaultBinding,
    context: Context,
    private val workspaceId: String,
    private val tableId: String,
    private val viewType: TaskflowViewType,
    private val messageListener: IMessageListener,
    recyclerViewPool: RecyclerView.RecycledViewPool
) : FileColumnViewHolder(binding, context, workspaceId) {
    /**
     * This hook is overridden from FileColumnViewHolder and returns the localized unset-value
     * string as this holder's default time text.
     */
    override fun defaultTimeText(): String {
        return context.getString(R.string.task_unsetting_value)
    }

    override fun bind(position: Int, data: FileRowData) {
        val viewBinding = binding as LayoutTableTaskItemDefaultBinding
        val rowDataList = data.rowDataArray
        // Resets the recycled view before any early return, so an empty or short row shows no
        // leftover background, tuple layout, value slots or progress strip.
        viewBinding.root.background = null
        val tupleView = viewBinding.newTupleLayout
        tupleView.hide()
        viewBinding.rowLabel1.hide()
        viewBinding.rowDetail1.hide()
        viewBinding.rowLabel2.hide()
        viewBinding.rowDetail2.hide()
        viewBinding.rowLabel3.hide()
        viewBinding.rowDetail3.hide()
        viewBinding.taskflowProgress.hide()
        if (rowDataList.isEmpty()) {
            return
        }
        val tupleTitle = viewBinding.rowName
        // Entry 0 is always used as the title column, so it is left out of the value slots below.
        bindTitle(tupleTitle, rowDataList.first())
        // Picks the first preview node whose status is PENDING. It is null when the preview data
        // is missing, has no nodes, or has no pending node.
        val pendingTaskNode = if ((data.previewData != null && data.previewData!!.nodes.isNotEmpty())) {
            var taskNode: PreviewNode? = null
            for (i in data.previewData!!.nodes.indices) {
                val node = data.previewData!!.nodes[i]
                if (node.status == TaskflowInstanceNodePreviewStatus.PENDING
                    && taskNode == null
                ) {
                    taskNode = node
                    break
                }
            }
            taskNode
        } else {
            null
        }

        val columnData = arrayListOf<FileColumnData>()
        // Collects entries from index 1 on. For a row of five entries this yields four columns,
        // and only the first three of them are displayed.
        for (i in 1 until rowDataList.size) {
            if (i >= rowDataList.size) {
                break
            }
            val data = rowDataList[i]
            val filterField = pendingTaskNode?.nodeName
            var nodeOption: SelectItemOption? = null
            if (!TextUtils.isEmpty(filterField) && data.type === ColumnType.MULTI_SELECT) {
                // 待办移动到第一个
                nodeOption = data.multi_select_options.firstOrNull { option ->
                    option.name == filterField
                }
                if (nodeOption != null) {
                    // Reorders the model's own option list in place, so the change stays in the
                    // row data. Binding the same row again finds the option already first and
                    // leaves the order unchanged.
                    data.multi_select_options.remove(nodeOption)
                    data.multi_select_options.add(0, nodeOption)
                }
            }
            columnData.add(data)
        }

        // With fewer than three columns the slots stay hidden. The progress strip is not built
        // either, because this return comes before it.
        if (columnData.size < 3) {
            return
        }
        viewBinding.rowLabel1.show()
        viewBinding.rowDetail1.show()
        viewBinding.rowLabel2.show()
        viewBinding.rowDetail2.show()
        viewBinding.rowLabel3.show()
        viewBinding.rowDetail3.show()
        // Indexes 0, 1 and 2 map to slots 1, 2 and 3. Later columns match no branch of the when
        // and are not shown.
        columnData.forEachIndexed { index, data ->
            when (index) {
                0 -> {
                    bindColumnValue(data, viewBinding.rowLabel1, viewBinding.rowDetail1)
                }

                1 -> {
                    bindColumnValue(data, viewBinding.rowLabel2, viewBinding.rowDetail2)
                }

                2 -> {
                    bindColumnValue(data, viewBinding.rowLabel3, viewBinding.rowDetail3)
                }
            }
        }

        // 流程进度
        if (data.previewData != null && data.previewData!!.nodes.isNotEmpty()) {
            // A new adapter and layout manager are created on every bind, so no strip state
            // carries over from the row this view showed before.
            val taskflowProgress = viewBinding.taskflowProgress
            taskflowProgress.show()
            // Sizes each card so about two and a half fit in the screen width minus 96dp. If
            // screenWidth() returns 1080 and dp(96f) returns 288, the width is 792 / 2.5 = 316.8,
            // truncated to 316.
            val itemWidth = ((DisplayUtils.screenWidth() - DisplayUtils.dp(96f)) / 2.5).toInt()
            var hitIndex = -1
            // Scans every node but keeps only the first pending index. With statuses [COMPLETED,
            // PENDING, PENDING], hitIndex ends at 1.
            for (i in data.previewData!!.nodes.indices) {
                val node = data.previewData!!.nodes[i]
                if (node.status == TaskflowInstanceNodePreviewStatus.PENDING) {
                    if (hitIndex == -1) {
                        hitIndex = i
                    }
                }
            }
            // 流程移动到第一个
            var offset = 0
            var scrollIndex = hitIndex
            // Scrolls to the first pending node and shifts it by 17dp so part of the previous
            // card stays visible. With no pending node (-1) or one at index 0, it stays at the
            // start with no offset.
            if (scrollIndex > 0) {
                offset = DisplayUtils.dp(17f)
            } else {
                scrollIndex = 0
            }
            val adapter = PreviewNodeAdapter(
                context,
                data.previewData!!.nodes.size,
                itemWidth
            )
            adapter.replaceItems(data.previewData!!.nodes)
            val linearLayoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            taskflowProgress.layoutManager = linearLayoutManager
            adapter.setItemClickListener(object : OnItemClickListener<PreviewNode> {
                override fun onItemClick(view: View?, position: Int, node: PreviewNode) {
                    if (node.status == TaskflowInstanceNodePreviewStatus.ABORTED
                        || node.status == TaskflowInstanceNodePreviewStatus.NOT_STARTED
                    ) {
                        return
                    }
                    // 可点击，并且是自己的任务，才打开详情, 其他不处理
                    val canClick = node.assignees.map { it.id }.contains(UserCenter.instance.userId)
                    // A tap is permitted only when the current user's id is among the node's
                    // assignee ids.
                    if (!canClick) {// 无权限
                        messageListener.onMessage(R.drawable.ic_tip_error, R.string.has_none_task_permission)
                        return
                    }
                    // Navigation needs an Activity because the detail screen is opened for a
                    // result with request code 1024. With any other Context the tap does nothing.
                    if (context is Activity) {
                        ARouter.getInstance()
                            .build("/task/detail")
                            .withString("arg_row_id", data.rowId)
                            .withString("arg_table_id", tableId)
                            .withString("arg_workspace_id", workspaceId)
                            .withString("arg_taskflow_id", data.taskflowId)
                            .withString("arg_node_id", node.nodeId)
                            .withSerializable("arg_view_type", viewType)
                            .navigation(context as Activity, 1024)
                    }
                }
            })
            // Calls updateAvatarPreviews on the strip's layout manager each time scrolling comes
            // to rest, not on every scroll step.
            taskflowProgress.setOnScrollListener(
                ScrollStateListener(
                    linearLayoutManager = linearLayoutManager
                )
            )
            taskflowProgress.adapter = adapter
            scrollIndex.let { index ->
                taskflowProgress.post {
                    linearLayoutManager.scrollToPositionWithOffset(
                        index,
                        offset
                    )
                }
            }
        } else {
            viewBinding.taskflowProgress.hide()
            // Rows without preview nodes get the strip hidden and its tag set to Pair(0, 0).
            viewBinding.taskflowProgress.tag = Pair(0, 0)
        }
    }

    class ScrollStateListener(private val linearLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                linearLayoutManager.updateAvatarPreviews()
            }
        }
    }
}
