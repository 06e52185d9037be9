/*
 * Drives a screen where the user fills in a draft row and then starts a taskflow with it. Loading
 * begins by asking the fragment-scoped view model for a draft. When a non-empty draft id arrives,
 * the fragment joins the workspace, table and row socket rooms and loads either row cells or form
 * cells, depending on the start config's form schema id. Each cell edit is written into its item,
 * saved through the activity-scoped TaskDetailViewModel, and redrawn at its position. Submitting
 * validates required fields over rowDataCopy and then starts the taskflow. EventBus handlers
 * scroll to columns, filtered by the host activity's hashCode, and react to a matching remote
 * draft commit.
 */
package app.taskflow.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.base.ui.BaseActivity
import app.cell.CellAdapter
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.EntityRole
import app.navigation.Resource
import com.norlavik.android.app.provider.event.TaskflowTaskCreateEvent
import app.callback.ItemSelectListener
import com.norlavik.android.app.provider.fragment.NestedStateListener
import app.callback.PrimarySecondaryListener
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
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import com.norlavik.android.app.provider.model.event.RoomType
import com.norlavik.android.app.provider.model.notification.NodeType
import app.reference.BaseTupleDetailFragment
import app.socket.SocketEventHandler
import app.dialog.EntityChangeType
import com.norlavik.android.app.node.ui.dialog.NodeUpdatedDialogFragment
import com.norlavik.android.app.task.R
import app.task.binding.StartTaskBinding
import app.tableview.TaskflowStartViewModel
import app.tableview.TaskDetailViewModel
import app.ui.LoginTipHelper
import util.Logger
import app.util.disable
import app.util.enable
import app.util.appString
import app.util.hide
import app.util.makeInvisible
import app.util.replaceHostFragment
import app.util.setEmptyText
import app.util.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dialog.ClearDataDialog
import org.joda.time.DateTime
import event.ColumnScrollEvent
import event.ShowHiddenColumnsEvent

/**
 * 流程记录页
 */
class TaskflowDetailFragment : BaseTupleDetailFragment<StartTaskBinding>(),
    ClearDataDialog.ClearDataListener, ItemSelectListener, PrimarySecondaryListener {
    /**
     * Fragment-scoped, so it holds only this screen's draft, cell loads and start request;
     * taskViewModel is shared with the host activity and carries cell saves and clears.
     */
    private val detailViewModel: TaskflowStartViewModel by viewModels()
    private val taskViewModel: TaskDetailViewModel by activityViewModels()

    /**
     * Stays empty until initData reads it; it is sent with the start request and used to filter
     * TaskflowTaskCreateEvent.
     */
    private var taskflowId = ""
    /**
     * Supplies formSchemaId, which picks the load path in onDraftStateChanged, and the optional
     * submit and title labels used in setupViews.
     */
    private var nodeStyleConfig: TaskflowNodeStyleConfig = TaskflowNodeStyleConfig()
    /**
     * Set in onCreate only when the host activity implements NestedStateListener; otherwise
     * setItems notifies no one.
     */
    private var listener: NestedStateListener<List<BaseCellItem>>? = null
    /**
     * Passed into both cell-load calls in onDraftStateChanged.
     */
    private var role: EntityRole = EntityRole.EDITOR
    /**
     * Kept so setItems can remove the previous scroll listener before adding a new one; without
     * this, each reload would stack another listener on the same RecyclerView.
     */
    private var tipScrollListener: RecyclerView.OnScrollListener? = null

    override fun initData() {
        // With no arguments, workspaceId, taskflowId and tableId keep their empty defaults.
        arguments?.let { bundle ->
            workspaceId = bundle.getString(ARG_WORKSPACE_ID) ?: ""
            taskflowId = bundle.getString(ARG_TASKFLOW_ID) ?: ""
            tableId = bundle.getString(ARG_TABLE_ID) ?: ""
            // `as?` yields null for a missing or differently typed value, so the elvis falls back
            // to an empty config instead of throwing.
            nodeStyleConfig = bundle.getSerializable(ARG_START_CONFIG) as? TaskflowNodeStyleConfig ?: TaskflowNodeStyleConfig()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StartTaskBinding {
        return StartTaskBinding.inflate(inflater, container, false)
    }

    /**
     * The retry button reuses this entry point, so every retry requests a fresh draft rather than
     * reloading the old one.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        detailViewModel.createDraft(workspaceId, tableId)
    }

    /**
     * Each LiveData drives its own handler; two separate handlers render row cells and form cells,
     * because only one of those loads is started per draft.
     */
    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        detailViewModel.startResult.observe(this, this::onSubmitStateChanged)
        detailViewModel.rowCells.observe(this, this::onTaskListStateChanged)
        detailViewModel.formCells.observe(this, this::onRecordStateChanged)
        // draftResult carries the draft row id; onDraftStateChanged
        // treats its data as the row id.
        detailViewModel.draftResult.observe(this, this::onDraftStateChanged)
        taskViewModel.updateCellResult.observe(this, this::onSaveStateChanged)
        taskViewModel.clearCellsResult.observe(this, this::onResetStateChanged)
    }

    /**
     * Errors with a nonzero code show that code's message, and code 0 shows the generic network
     * error. A success with a null or empty id shows the error layout without changing its
     * message.
     */
    private fun onDraftStateChanged(resource: Resource<String>) {
        if (resource.isLoading) {
            showLoadingState()
        } else if (resource.isError) {
            if (resource.code != 0) {
                binding.errorLayout.setErrorMsg(resource.code)
            } else {
                binding.errorLayout.setErrorMsg(R.string.loading_network_error)
            }
            showErrorState()
        } else if (resource.isSuccess) {
            Logger.d(TAG, "draftId = ${resource.data}")
            if (!resource.data.isNullOrEmpty()) {
                // rowId is stored before the rooms are joined, because the row room, the cell
                // load, the start request, draft-event filtering and leaveRoom in onDestroyView
                // all read it.
                rowId = resource.data!!
                SocketEventHandler.joinRoom(workspaceId, RoomType.WORKSPACE, workspaceId)
                SocketEventHandler.joinRoom(tableId, RoomType.NODE, workspaceId)
                SocketEventHandler.joinRoom(rowId, RoomType.ROW, workspaceId)
                // Example: formSchemaId null or "" loads plain row cells; a value such as "f1"
                // loads form cells for that single schema, passed as a one-element list.
                if (nodeStyleConfig.formSchemaId.isNullOrEmpty()) {
                    detailViewModel.loadRowCells(workspaceId, tableId, resource.data!!, role)
                } else {
                    detailViewModel.loadFormCells(workspaceId, tableId, resource.data!!, role, arrayListOf(nodeStyleConfig.formSchemaId))
                }
            } else {
                showErrorState()
            }
        }
    }

    /**
     * Handles the shared save result for every cell edit. A success re-checks the clear button,
     * since a save can make the row empty or non-empty. An error clears the "saving" tip and shows
     * an error message instead.
     */
    private fun onSaveStateChanged(resource: Resource<*>) {
        if (resource.isLoading) {
            binding.dialogTip.setText(R.string.file_tuple_saving)
        } else if (resource.isError) {
            if (resource.code != 0) {
                LoginTipHelper.showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_error, resource.code)
            } else {
                LoginTipHelper.showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_error, R.string.loading_network_error)
            }
            binding.dialogTip.setEmptyText()
        } else if (resource.isSuccess) {
            updateClearButton()
            binding.dialogTip.setText(R.string.file_tuple_saved)
        }
    }

    /**
     * Handles the result of clearCells. While loading, it shows the small loader and the progress
     * image. Both error and success hide the loaders, refresh the clear button and redraw the
     * whole list, since a clear can touch many cells. Only success shows the success tip.
     */
    private fun onResetStateChanged(resource: Resource<*>) {
        if (resource.isLoading) {
            showLoading()
            binding.loadingProgressImage.show()
        } else if (resource.isError) {
            if (resource.code != 0) {
                LoginTipHelper.showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_error, resource.code)
            } else {
                LoginTipHelper.showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_error, R.string.loading_network_error)
            }
            binding.dialogTip.setEmptyText()
            hideLoading()
            updateClearButton()
            adapter.notifyDataSetChanged()
            binding.loadingProgressImage.makeInvisible()
        } else if (resource.isSuccess) {
            hideLoading()
            updateClearButton()
            adapter.notifyDataSetChanged()
            binding.loadingProgressImage.makeInvisible()
            LoginTipHelper.showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_success, R.string.reset_task_data_success)
        }
    }

    /**
     * Row-cell load result. A success with null data only hides the loaders and leaves the current
     * list in place.
     */
    private fun onTaskListStateChanged(resource: Resource<List<BaseCellItem>>) {
        if (resource.isLoading) {
            showLoadingState()
        } else if (resource.isError) {
            if (resource.code != 0) {
                binding.errorLayout.setErrorMsg(resource.code)
            } else {
                binding.errorLayout.setErrorMsg(R.string.loading_network_error)
            }
            showErrorState()
        } else if (resource.isSuccess) {
            hideLoading()
            if (resource.data != null) {
                setItems(resource.data!!)
            }
        }
    }

    /**
     * Form-cell load result, handled exactly like the row-cell result so both load paths render
     * the same way.
     */
    private fun onRecordStateChanged(resource: Resource<List<BaseCellItem>>) {
        if (resource.isLoading) {
            showLoadingState()
        } else if (resource.isError) {
            if (resource.code != 0) {
                binding.errorLayout.setErrorMsg(resource.code)
            } else {
                binding.errorLayout.setErrorMsg(R.string.loading_network_error)
            }
            showErrorState()
        } else if (resource.isSuccess) {
            hideLoading()
            if (resource.data != null) {
                setItems(resource.data!!)
            }
        }
    }

    /**
     * While the start request runs, the button label is swapped for its progress bar. An error
     * restores the button so the user can submit again. A success closes the host activity with
     * RESULT_OK; if the fragment is already detached, it only restores the button.
     */
    private fun onSubmitStateChanged(resource: Resource<*>) {
        if (resource.isLoading) {
            showLoading()
            binding.buttonText.makeInvisible()
            binding.buttonProgressBar.show()
            binding.loadingProgressImage.makeInvisible()
        } else if (resource.isError) {
            hideLoading()
            binding.buttonText.show()
            binding.buttonProgressBar.makeInvisible()
            binding.loadingProgressImage.makeInvisible()
        } else if (resource.isSuccess) {
            hideLoading()
            binding.buttonText.show()
            binding.buttonProgressBar.makeInvisible()
            binding.loadingProgressImage.makeInvisible()
            val activity = activity ?: return
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    /**
     * Blank labels in the start config fall back to the default submit and title strings. The
     * button starts in its idle state, with the label shown and the progress bar hidden.
     */
    override fun setupViews() {
        recyclerView = binding.recyclerView
        super.setupViews()
        binding.taskCloseButton.setOnClickListener(this::onBackClicked)
        binding.confirmButton.setOnClickListener(this::onSubmitClicked)
        if (nodeStyleConfig.submitButtonName.isNullOrEmpty()) {
            binding.buttonText.setText(R.string.task_submit)
        } else {
            binding.buttonText.text = nodeStyleConfig.submitButtonName
        }
        if (nodeStyleConfig.startButtonName.isNullOrEmpty()) {
            binding.dialogTitle.setText(R.string.task_start_task)
        } else {
            binding.dialogTitle.text = nodeStyleConfig.startButtonName
        }
        binding.buttonText.show()
        binding.buttonProgressBar.makeInvisible()
        binding.errorLayout.setOnRetryListener(this::onRetryClicked)
        binding.clearButton.setOnClickListener(this::onClearClicked)
    }

    /**
     * The close button only finishes hosts that are a BaseActivity; under any other host the tap
     * does nothing.
     */
    private fun onBackClicked(view: View) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).finish()
        }
    }

    /**
     * validateRequiredFields has already shown the failure tip and scrolled to the first missing
     * field when it returns false, so here it only stops the request.
     */
    private fun onSubmitClicked(view: View) {
        if (!validateRequiredFields()) return
        detailViewModel.startTaskflow(workspaceId, taskflowId, rowId)
    }

    private fun onRetryClicked(view: View) {
        onLazyLoad()
    }

    /**
     * The dialog's confirmation returns through onClearConfirmed.
     */
    private fun onClearClicked(view: View) {
        replaceHostFragment("tag_clear_data_dialog", ClearDataDialog.newInstance())
    }

    /**
     * Pads the scroll target so the column does not land at the list edge. Example: visible 10..20
     * with 21 items. Position 11 targets 9, and position 1 targets 0, since the lower bound is
     * clamped. Position 19 targets min(22, 20) = 20. A position well inside the visible range
     * targets itself, which is already on screen, so nothing moves.
     */
    private fun scrollToColumn(event: ColumnScrollEvent) {
        val pos = event.position
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        var target = pos

        if (pos <= firstVisible + 1) {
            target = if (event.position - 2 < 0) 0 else event.position - 2
        } else if (pos >= lastVisible - 1) {
            target = if (event.position + 3 > adapter.itemCount - 1) adapter.itemCount - 1 else event.position + 3
        }
        recyclerView?.scrollToPosition(target)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun validateRequiredFields(): Boolean {
        var firstInvalidIndex = -1
        var targetGroupId: String? = ""
        var targetGroupIsHidden = false
        var targetColumnId: String? = ""
        var isPassed = true
        rowDataCopy.forEachIndexed { index, item ->
           if (item.columnType == ColumnType.UNKNOWN__) return@forEachIndexed
            if (item.isRequired && !item.hasContent && item.canEdit) {
                 // 必填字段没有内容并且可以编辑
                    item.showRequired = true
                    if (firstInvalidIndex == -1) {
                        targetGroupId = item.groupId
                        targetGroupIsHidden = item.isHidden
                        targetColumnId = item.columnID
                        firstInvalidIndex = index
                    }
                    isPassed = false
            }
            if (item.isRequired && (item.hasContent || !item.canEdit)) {
                item.showRequired = false
            }
        }
        // The flags may have changed, so the clear button's state is re-evaluated.
        updateClearButton()
        if (!isPassed) {
            LoginTipHelper.showTip(binding.messageLayout,
                R.drawable.ic_tip_error, appString(R.string.task_fillin_failure))
            // When the first missing cell is not in a hidden group, or lacks a group or column id,
            // the list is redrawn and scrolled to its rowDataCopy index. Otherwise its group is
            // unhidden first, and its position in rowData is looked up by column id instead of
            // reusing firstInvalidIndex; if no column matches, no scroll is requested.
            if (targetGroupId.isNullOrEmpty() || !targetGroupIsHidden || targetColumnId.isNullOrEmpty()) {
                adapter.notifyDataSetChanged()
                showColumnAt(firstInvalidIndex)
            } else {
               adapter.setGroupHidden(false, targetGroupId)
               for (i in rowData.indices) {
                   if (rowData[i].columnID == targetColumnId) {
                       showColumnAt(i)
                       break
                   }
               }
            }
        }
        return isPassed
    }

    /**
     * Scrolling goes through EventBus, tagged with this activity's hashCode, so onColumnScroll
     * performs it. When detached, nothing is posted.
     */
    private fun showColumnAt(position: Int) {
            activity ?: return
            EventBus.getDefault().post(ColumnScrollEvent(position, activity.hashCode()))
    }

    /**
     * The small bottom loader is used for reset and submit; showLoadingState uses the full
     * first-load view. Each of these four state methods shows at most one of the three views and
     * hides the rest.
     */
    override fun showLoading() {
        binding.moreLoadingView.show()
        binding.firstLoadingView.hide()
        binding.errorLayout.hide()
    }

    override fun hideLoading() {
        binding.moreLoadingView.hide()
        binding.firstLoadingView.hide()
        binding.errorLayout.hide()
    }

    fun showErrorState() {
        binding.errorLayout.show()
        binding.moreLoadingView.hide()
        binding.firstLoadingView.hide()
    }

    fun showLoadingState() {
        binding.firstLoadingView.show()
        binding.moreLoadingView.hide()
        binding.errorLayout.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The row id is set only after a non-empty draft id arrives; before that, this leaves with
        // whatever rowId returns.
        SocketEventHandler.leaveRoom(rowId, RoomType.ROW, workspaceId)
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun isGreyBackground(): Boolean = true

    override fun isSubTableEnabled(): Boolean = true

    /**
     * Shows the message that a cell picker reports.
     */
    override fun onItemSelected(iconRes: Int, message: String) {
        LoginTipHelper.showTip(binding.messageLayout, iconRes, message)
    }

    /**
     * Every picker callback below follows the same steps: it updates the item, sends its update
     * input through taskViewModel, redraws that position and clears the listeners of the picker it
     * came from.
     */
    override fun onUserChanged(newList: MutableList<String>, data: UserCellItem, position: Int) {
        data.refreshList(newList)
        taskViewModel.updateCell(data.newUpdateTaskCellInput())
        onPositionUpdated(position)
        clearUserSelectListener()
        clearSingleUserSelectListener()
    }

    override fun onSelectChanged(newList: MutableList<String>, data: SelectCellItem, position: Int) {
        data.refreshList(newList)
        taskViewModel.updateCell(data.newUpdateTaskCellInput())
        onPositionUpdated(position)
        clearOptionSelectListener()
        clearSingleOptionSelectListener()
    }

    override fun onStatusChanged(newId: String, data: StatusCellItem, position: Int) {
        data.refreshStatus(newId)
        taskViewModel.updateCell(data.newUpdateTaskCellInput())
        onPositionUpdated(position)
        clearStatusListener()
    }

    /**
     * Unlike the other cell callbacks, both sub-table callbacks send no updateCell. They pass the
     * item to syncSubTableSelection instead.
     */
    override fun onSubTableReferenceChanged(newList: MutableList<ReferenceTypeData>, data: SubTableCellItem, position: Int) {
        data.refreshData(newList)
        syncSubTableSelection(data)
        clearSingleOptionSelectListener()
        clearReferenceListener()
        onPositionUpdated(position)
    }

    override fun onSubTableChanged(position: Int, data: SubTableCellItem) {
        syncSubTableSelection(data)
        clearSingleOptionSelectListener()
        clearReferenceListener()
        onPositionUpdated(position)
    }

    /**
     * No onPositionUpdated here, so the row being typed into is not rebound on each change;
     * onLongTextChanged behaves the same way.
     */
    override fun onTextChanged(text: String, item: TextCellItem, position: Int) {
        item.refreshText(text)
        taskViewModel.updateCell(item.newUpdateTaskCellInput())
    }

    override fun onReferenceChanged( newList: MutableList<ReferenceTypeData>, data: RecordReferenceCellItem, position: Int) {
        data.refreshData(newList)
        taskViewModel.updateCell(data.newUpdateTaskCellInput())
        clearSingleOptionSelectListener()
        clearReferenceListener()
        onPositionUpdated(position)
    }

    /**
     * A null dateValue is passed through to refreshDate as is.
     */
    override fun onDateChanged(dateValue: DateTime?, item: TextCellItem, position: Int) {
        item.refreshDate(dateValue)
        taskViewModel.updateCell(item.newUpdateTaskCellInput())
        clearDateListener()
        onPositionUpdated(position)
    }

    override fun onLongTextChanged(text: String, item: LongTextCellItem, position: Int) {
        item.refreshText(text)
        taskViewModel.updateCell(item.newUpdateTaskCellInput())
    }

    override fun onCheckedChanged(checked: Boolean, data: CheckBoxCellItem, position: Int) {
        data.refreshChecked(checked)
        taskViewModel.updateCell(data.newUpdateTaskCellInput())
        onPositionUpdated(position)
    }

    override fun onFileChanged(list: ArrayList<FileTypeData>, item: FileCellItem, position: Int) {
        item.refreshFileList(list)
        taskViewModel.updateCell(item.newUpdateTaskCellInput())
        onPositionUpdated(position)
    }

    override fun onRateChanged(rate: Int, data: RateCellItem, position: Int) {
        data.refreshRate(rate)
        taskViewModel.updateCell(data.newUpdateTaskCellInput())
        onPositionUpdated(position)
    }

    override fun onPositionUpdated(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Any full data change also re-checks whether the clear button should be enabled.
     */
    override fun notifyDataChanged() {
        super.notifyDataChanged()
        updateClearButton()
    }

    /**
     * rowDataCopy and rowData are refilled with the same item objects, so the flags
     * validateRequiredFields sets on rowDataCopy are also seen through rowData. Sub-table and
     * reference items are cached, a new adapter is attached, and the tip-clearing scroll listener
     * is replaced. The adapter is filled, the clear button is updated and the host listener is
     * notified.
     */
    fun setItems(items: List<BaseCellItem>) {
        rowDataCopy.clear()
        rowDataCopy.addAll(items)
        rowData.clear()
        rowData.addAll(rowDataCopy)
        rowDataCopy.forEach {
            if (it is SubTableCellItem) cacheSubTableItem(it)
            if (it is RecordReferenceCellItem) cacheRecordReference(it)
        }
        downloadAllowed.enabled = true
        // A new adapter is built on every load, so the download flag must be enabled before it is
        // created.
        adapter = CellAdapter(requireContext(), this, this, this, downloadAllowed)
        binding.recyclerView.setAdapter(adapter)
        tipScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any change in scroll state wipes the "saving"/"saved" tip.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                binding.dialogTip.setEmptyText()
            }
        }.also { tipScrollListener = it })
        // Items must go into the freshly built adapter before updateClearButton, because that
        // check reads adapter.isAllEmpty().
        adapter.replaceItems(rowDataCopy)
        updateClearButton()
        listener?.onSuccess(rowDataCopy)
    }

    /**
     * The clear button is disabled only when the adapter reports every cell empty, so there is
     * nothing to reset.
     */
    fun updateClearButton() {
        if (adapter.isAllEmpty()) {
            binding.clearButton.disable()
        } else {
            binding.clearButton.enable()
        }
    }

    /**
     * The bottom bar is hidden while the keyboard is up and restored when it closes.
     */
    override fun onKeyboardShown() {
        binding.bottomBar.hide()
    }

    override fun onKeyboardHidden() {
        binding.bottomBar.show()
    }

    /**
     * Collects (index, item) pairs for all cells that are not system cells. Example: [system,
     * text, system, select] gives (1, text) and (3, select). If every cell is a system cell, no
     * request is sent, and the reset observer receives nothing.
     */
    override fun onClearConfirmed() {
        val placeCells = mutableListOf<Pair<Int, BaseCellItem>>()
        for (i in 0 until rowDataCopy.size) {
            val item = rowDataCopy[i]
            if (item.isSystemType()) continue
            placeCells.add(Pair(i, item))
        }
        if (placeCells.isNotEmpty()) {
            taskViewModel.clearCells(placeCells)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnScroll(event: ColumnScrollEvent) {
        activity ?: return
        if (activity.hashCode() == event.activityHashCode) {
            recyclerView?.post { this.scrollToColumn(event) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDraftUpdate(event: TaskflowTaskCreateEvent) {
        val payload = event.payload ?: return
        val created = payload.created ?: return
        if (created.taskflowId != taskflowId || created.instanceId != rowId || created.source?.id != tableId || created.type != NodeType.TASKFLOW) return
        replaceHostFragment("tag_node_update_dialog", NodeUpdatedDialogFragment.newInstance(EntityChangeType.DraftCommit))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHiddenColumns(event: ShowHiddenColumnsEvent) {
        activity ?: return
        if (activity.hashCode() != event.activityHashCode) return
        showColumnAt(event.position)
    }

    /**
     * A draft commit closes the screen; any other change type reloads through refresh().
     */
    override fun onUpdateConfirmed(type: EntityChangeType) {
        if (type == EntityChangeType.DraftCommit) {
            activity?.finish()
        } else {
            refresh()
        }
    }

    /**
     * The cast is made only when the host implements NestedStateListener; its generic argument is
     * not checked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is NestedStateListener<*>) {
            listener = activity as NestedStateListener<List<BaseCellItem>>
        }
    }

    companion object {
        private const val TAG = "TaskflowDetailFragment"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_TASKFLOW_ID = "arg_taskflow_id"
        private const val ARG_TABLE_ID = "arg_table_id"
        private const val ARG_START_CONFIG = "arg_start_config"
        private const val ARG_ROLE = "arg_role"
        /**
         * Packs the values that initData reads back; the role and start config are stored as
         * Serializable values.
         */
        @JvmStatic
        fun newInstance(
            workspaceId: String, taskflowId: String, tableId: String,
            role: EntityRole, startConfig: TaskflowNodeStyleConfig
        ): TaskflowDetailFragment {
            val fragment = TaskflowDetailFragment()
            val args = Bundle()
            args.putString(ARG_WORKSPACE_ID, workspaceId)
            args.putString(ARG_TASKFLOW_ID, taskflowId)
            args.putString(ARG_TABLE_ID, tableId)
            args.putSerializable(ARG_ROLE, role)
            args.putSerializable(ARG_START_CONFIG, startConfig)
            fragment.arguments = args
            return fragment
        }
    }
}
