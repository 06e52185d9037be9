/*
 * Reads its ids from the arguments in initData, starts loading on the first lazy load, and then
 * observes taskDetailResult on the activity-scoped TaskDetailViewModel. Each success replaces the
 * held detail and ids with the returned values, rebuilds the cell list and adapter, and reports to
 * the host. Later refreshes, task actions and cell saves all use those updated ids. A cell edit
 * updates its item in place and sends it through updateCell. Approve, reject and fill-in go
 * through onTaskAction.
 */
package app.taskflow.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.callback.ItemSelectListener
import app.callback.LoadCallback
import app.cell.CellAdapter
import app.navigation.Resource
import app.reference.BaseTupleDetailFragment
import app.tableview.TaskDetailViewModel
import app.task.binding.RejectReasonDialogBinding
import app.task.binding.TaskDetailBinding
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CheckBoxCellItem
import com.norlavik.android.app.provider.model.FileCellItem
import com.norlavik.android.app.provider.model.FileTypeData
import com.norlavik.android.app.provider.model.LongTextCellItem
import com.norlavik.android.app.provider.model.RateCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TaskDetailData
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import listener.ResultListener
import org.joda.time.DateTime

/**
 * The task screen's first page: loads the task, hands it to the host (a LoadCallback), lists its
 * cells, saves a fill-in task's edits, and completes the task when the host's buttons say so.
 */
class TaskDetailFragment : BaseTupleDetailFragment<TaskDetailBinding>(), ItemSelectListener, ResultListener {

    /**
     * Scoped to the activity, so it outlives this fragment and is the same instance any other
     * activityViewModels caller in that activity receives.
     */
    private val taskViewModel: TaskDetailViewModel by activityViewModels()
    private var viewType = TaskflowViewType.UNKNOWN__
    private var taskflowId = ""
    private var taskId = ""
    private var nodeId = ""
    /**
     * The last successful detail. It stays null until the first success; while it is null,
     * onTaskAction does nothing and onLoading reports false.
     */
    private var detail: TaskDetailData? = null

    /**
     * Null when the activity does not implement LoadCallback, and then every load, failure and
     * success report is dropped.
     */
    private val host get() = activity as? LoadCallback<TaskDetailData>

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TaskDetailBinding.inflate(inflater, container, false)

    override fun initData() {
        super.initData()
        val args = requireArguments()
        // Missing arguments fall back to empty strings, which load treats as absent.
        workspaceId = args.getString("arg_workspace_id") ?: ""
        tableId = args.getString("arg_table_id") ?: ""
        rowId = args.getString("arg_row_id") ?: ""
        // A missing or wrongly typed value becomes UNKNOWN__.
        viewType = args.getSerializable("arg_view_type") as? TaskflowViewType ?: TaskflowViewType.UNKNOWN__
        taskflowId = args.getString("arg_taskflow_id") ?: ""
        taskId = args.getString("arg_task_id") ?: ""
        nodeId = args.getString("arg_node_id") ?: ""
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        load()
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Observing starts after load has begun. LiveData hands its latest value to a newly active
        // observer, so a result posted in between still arrives.
        taskViewModel.taskDetailResult.observe(this) { onTaskState(it) }
    }

    /** A task id alone (from the task centre) is loaded by id; a row of a flow through its row. */
    private fun load() {
        // Cases: rowId or taskflowId empty → refreshTask by taskId alone, even if taskId is empty
        // too. Both set and taskId empty → loadTaskRow. All three set → loadTaskRowWithTask.
        if (TextUtils.isEmpty(rowId) || TextUtils.isEmpty(taskflowId)) {
            taskViewModel.refreshTask(workspaceId, tableId, taskId)
        } else if (TextUtils.isEmpty(taskId)) {
            taskViewModel.loadTaskRow(workspaceId, tableId, rowId, viewType, taskflowId, nodeId)
        } else {
            taskViewModel.loadTaskRowWithTask(workspaceId, tableId, rowId, viewType, taskflowId, taskId, nodeId)
        }
    }

    private fun onTaskState(resource: Resource<TaskDetailData>) {
        when {
            // The flag tells the host whether a detail is already held: false on the first load,
            // true on a later refresh.
            resource.isLoading -> host?.onLoading(detail != null)
            resource.isError -> host?.onFailure(resource.code)
            resource.isSuccess -> {
                val data = resource.data ?: return
                detail = data
                // The ids are overwritten from the response, so later refreshes and actions target
                // what was returned even if the arguments differed.
                rowId = data.rowId
                taskflowId = data.taskflowId
                taskId = data.taskId
                // Example: a fill-in task with showButtons true enables downloads; an approval
                // task never does.
                downloadAllowed.enabled = data.showButtons && data.taskType != TaskflowTaskType.APPROVE
                rowData.clear()
                // The header, when present, goes first as its own cell, followed by the item
                // cells.
                data.headerData?.let { rowData.add(BaseCellItem(it, workspaceId)) }
                rowData.addAll(data.itemList)
                // A new adapter is built on every success, replacing the previous one.
                adapter = CellAdapter(requireContext(), this, this, this, downloadAllowed)
                binding.recyclerView.adapter = adapter
                adapter.replaceItems(rowData)
                host?.onSuccess(data)
            }
        }
    }

    /** The host's approve button passes true; reject and a fill-in task's submit pass false. */
    override fun onTaskAction(approved: Boolean) {
        val data = detail ?: return
        // Approval and reject → ask for a reason first. Approval and approve → completeTask with
        // an empty reason. Any other task type → fillInTask, whatever approved says.
        if (data.taskType == TaskflowTaskType.APPROVE && !approved) {
            askRejectReason(data)
        } else if (data.taskType == TaskflowTaskType.APPROVE) {
            taskViewModel.completeTask(workspaceId, taskflowId, rowId, taskId, approved, "", data.taskNodeId)
        } else {
            taskViewModel.fillInTask(workspaceId, taskflowId, rowId, taskId)
        }
    }

    /** Rejecting asks for the reason, which goes with the rejection. */
    private fun askRejectReason(data: TaskDetailData) {
        val reason = RejectReasonDialogBinding.inflate(layoutInflater, null, false)
        val dialog = AlertDialog.Builder(requireContext()).setView(reason.root).create()
        reason.taskCloseButton.setOnClickListener { dialog.dismiss() }
        reason.rejectConfirmButton.setOnClickListener {
            dialog.dismiss()
            // The reason is read when confirm is tapped; an empty input still sends the rejection,
            // with an empty reason.
            taskViewModel.completeTask(workspaceId, taskflowId, rowId, taskId, false, reason.reasonInput.text.toString(), data.taskNodeId)
        }
        dialog.show()
    }

    /** Another task of the instance was picked in the switch-task dialog. */
    override fun onResult(result: String) {
        // Only taskId changes here. The success path of onTaskState then updates rowId and
        // taskflowId from the result.
        taskId = result
        taskViewModel.refreshTask(workspaceId, tableId, taskId)
    }

    override fun refresh() = load()

    override fun onItemSelected(iconRes: Int, message: String) {
        (activity as? ItemSelectListener)?.onItemSelected(iconRes, message)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onPositionUpdated(position: Int) {
        adapter.notifyItemChanged(position)
    }

    private fun save(item: BaseCellItem, position: Int?) {
        // The caller has already updated the item, and newUpdateTaskCellInput builds the request
        // from that state. The row is redrawn only when a position is given.
        taskViewModel.updateCell(item.newUpdateTaskCellInput())
        position?.let { onPositionUpdated(it) }
    }

    override fun onTextChanged(value: String, item: TextCellItem, position: Int) {
        item.refreshText(value)
        // No position is passed on, so text edits are saved without redrawing their row.
        save(item, null)
    }

    override fun onLongTextChanged(value: String, item: LongTextCellItem, position: Int) {
        item.refreshText(value)
        save(item, null)
    }

    override fun onDateChanged(date: DateTime?, data: TextCellItem, position: Int) {
        data.refreshDate(date)
        clearDateListener()
        save(data, position)
    }

    override fun onCheckedChanged(checked: Boolean, item: CheckBoxCellItem, position: Int) {
        item.refreshChecked(checked)
        save(item, position)
    }

    override fun onRateChanged(rate: Int, item: RateCellItem, position: Int) {
        item.refreshRate(rate)
        save(item, position)
    }

    override fun onSelectChanged(newList: MutableList<String>, data: SelectCellItem, position: Int) {
        data.refreshList(newList)
        clearOptionSelectListener()
        clearSingleOptionSelectListener()
        save(data, position)
    }

    override fun onStatusChanged(newId: String, item: StatusCellItem, position: Int) {
        item.refreshStatus(newId)
        clearStatusListener()
        save(item, position)
    }

    override fun onUserChanged(newList: MutableList<String>, data: UserCellItem, position: Int) {
        data.refreshList(newList)
        clearUserSelectListener()
        clearSingleUserSelectListener()
        save(data, position)
    }

    override fun onReferenceChanged(newData: MutableList<ReferenceTypeData>, data: RecordReferenceCellItem, position: Int) {
        data.refreshData(newData)
        clearSingleOptionSelectListener()
        clearReferenceListener()
        save(data, position)
    }

    override fun onFileChanged(list: ArrayList<FileTypeData>, item: FileCellItem, position: Int) {
        item.refreshFileList(list)
        save(item, position)
    }

    override fun onSubTableChanged(position: Int, item: SubTableCellItem) {
        // Sub-table changes only redraw the row; nothing goes through save.
        onPositionUpdated(position)
    }

    override fun onSubTableReferenceChanged(newData: MutableList<ReferenceTypeData>, data: SubTableCellItem, position: Int) {
        // Unlike onReferenceChanged, this updates and redraws the item but does not call save.
        data.refreshData(newData)
        clearSingleOptionSelectListener()
        clearReferenceListener()
        onPositionUpdated(position)
    }

    companion object {
        fun newInstance(
            workspaceId: String, tableId: String, rowId: String, viewType: TaskflowViewType,
            taskflowId: String, taskId: String, nodeId: String
        ) = TaskDetailFragment().apply {
            // These keys must match the ones read in initData. viewType is stored as a
            // Serializable and read back with getSerializable.
            arguments = Bundle().apply {
                putString("arg_workspace_id", workspaceId)
                putString("arg_table_id", tableId)
                putString("arg_row_id", rowId)
                putSerializable("arg_view_type", viewType)
                putString("arg_taskflow_id", taskflowId)
                putString("arg_task_id", taskId)
                putString("arg_node_id", nodeId)
            }
        }
    }
}
