/*
 * Displays and edits the cells of one row. newInstance packs the arguments, initData reads them
 * back, onLazyLoad asks TupleViewModel for the row's cells, and onLazyLoadFinished starts
 * observing the load and commit LiveData. Those states become LoadCallback and titleListener
 * calls. Each per-type change callback first updates the cell item in place, then sends an update
 * or a removal to the view model, usually redraws that adapter row, and posts a
 * RecordChangedEvent. Edits at position 0 also retitle the page, and a page-view event is tracked
 * only while the fragment is both resumed and visible.
 */
package app.file

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.file.binding.FragmentTupleDetailBinding
import app.callback.LoadCallback
import app.cell.CellAdapter
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CellItemData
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
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import org.joda.time.DateTime
import event.RecordTitleChangedEvent
import event.RecordChangedEvent
import event.ForbiddenEvent
import app.navigation.Resource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.reference.BaseTupleDetailFragment
import app.table.joinSelectedNames
import app.util.DisplayUtils
import util.Logger
import app.viewmodel.TupleViewModel

/**
 * Shows the cells of one row. Each edit is sent to TupleViewModel as an update or a removal, and a
 * RecordChangedEvent is broadcast so other screens can refresh.
 */
class TupleDetailFragment : BaseTupleDetailFragment<FragmentTupleDetailBinding>() {

    /**
     * Set in onCreate only when the host activity implements LoadCallback, and cleared in
     * onDestroy. Every load state goes through it with ?., so nothing is reported while it is
     * null.
     */
    private var listener: LoadCallback<CellItemData>? = null

    /**
     * Holds at most the one row id from the arguments, and is cleared before each rebuild in
     * initData.
     */
    private val rowIdList = mutableListOf<String>()

    private val viewModel: TupleViewModel by viewModels()

    /**
     * Empty means no filtering. Otherwise it is passed to loadCells, and handleItemsState drops
     * the loaded cell whose columnID equals it.
     */
    private var symmetricColumnId: String = ""

    /**
     * Both flags must be true for trackPageView to record anything. onResume sets isResumed and
     * setUserVisibleHint sets isVisible, so whichever call comes second fires the event.
     */
    private var isVisible = false
    private var isResumed = false

    /**
     * Maps a Resource onto LoadCallback states, and only a success with non-null data touches the
     * views. A success with null data is reported as onFailure with no code.
     */
    private fun handleItemsState(resource: Resource<CellItemData>) {
        if (resource.isLoading) {
            listener?.onLoading()
        } else if (resource.isError) {
            listener?.onFailure(resource.code)
        } else if (resource.isSuccess) {
            val data = resource.data
            if (data != null) {
                listener?.onSuccess(data)
                val permissionInfo = data.permissionInfo
                // Bottom padding is 80dp when createComment is true and 16dp otherwise, including
                // when permission is null.
                if (permissionInfo.permission?.createComment == true) {
                    binding.root.setPadding(0, DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(80f))
                } else {
                    binding.root.setPadding(0, DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(16f))
                }
                // downloadAllowed is the instance handed to CellAdapter in setupViews. Only its
                // enabled flag changes here, so the existing adapter sees the new value.
                downloadAllowed.enabled = permissionInfo.permission?.downloadAttachment == true
                // Example: with symmetricColumnId "c2" and cells in columns c1, c2 and c3, the
                // list shown becomes c1 and c3.
                val itemList = if (TextUtils.isEmpty(symmetricColumnId)) {
                    data.itemList
                } else {
                    val list = mutableListOf<BaseCellItem>()
                    for (item in data.itemList) {
                        if (item.columnID != symmetricColumnId) {
                            list.add(item)
                        }
                    }
                    list
                }
                // Only the result of applyTaskConfig is cached, stored in rowData and handed to
                // the adapter.
                val realItems = applyTaskConfig(itemList as MutableList<BaseCellItem>)
                // Sub-table and reference cells are cached one by one. When isRefreshPending is
                // true, every item has hasEditPermission set to false before it reaches the
                // adapter.
                for (item in realItems) {
                    if (item is SubTableCellItem) {
                        cacheSubTableItem(item)
                    }
                    if (item is RecordReferenceCellItem) {
                        cacheRecordReference(item)
                    }
                    if (isRefreshPending) {
                        item.hasEditPermission = false
                    }
                }
                // rowData is replaced rather than appended to, so after a reload it holds exactly
                // the new items. handleCommitState walks this list to reset isCommitting.
                rowData.clear()
                rowData.addAll(realItems)
                adapter.replaceItems(realItems)
            } else {
                listener?.onFailure()
            }
        }
    }

    /**
     * Reports mutation progress to titleListener. Error and success both clear isCommitting on
     * every cell in rowData before notifying, and a success without data is reported as an error
     * with no code.
     */
    private fun handleCommitState(resource: Resource<String>) {
        if (resource.isLoading) {
            titleListener?.onCommitStart()
        } else if (resource.isError) {
            rowData.forEach {
                it.isCommitting = false
            }
            titleListener?.onRequestError(resource.code)
        } else if (resource.isSuccess) {
            rowData.forEach {
                it.isCommitting = false
            }
            val data = resource.data
            if (data != null) {
                titleListener?.onCommitFinished(data)
            } else {
                titleListener?.onRequestError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        trackPageView()
    }

    /**
     * Reads every argument that newInstance stores. Missing strings default to empty, and the
     * read-only flag defaults to false.
     */
    override fun initData() {
        arguments?.let {
            rowIdList.clear()
            tableId = it.getString(ARG_TABLE_ID, "")
            rowId = it.getString(ARG_ROW_ID, "")
            workspaceId = it.getString(ARG_WORKSPACE_ID, "")
            // rowIdList stays empty when rowId is empty, and that empty list is what loadCells
            // receives.
            if (!TextUtils.isEmpty(rowId)) {
                rowIdList.add(rowId)
            }
            symmetricColumnId = it.getString(ARG_SYMMETRIC_COLUMN_ID, "")
            // Anything stored under the sub-fields key that is not a list, including null, leaves
            // taskColumnConfigs empty.
            val temp = it.getSerializable(ARG_SUB_FIELDS)
            val config = if (temp is MutableList<*>) {
                temp as MutableList<TaskColumnConfig>
            } else {
                null
            }
            val realConfig = config ?: mutableListOf()
            taskColumnConfigs.clear()
            taskColumnConfigs.addAll(realConfig)
            // The read-only flag is stored in isRefreshPending, which handleItemsState uses to
            // remove edit permission from each item.
            isRefreshPending = it.getBoolean(ARG_SECOND_LEVEL_READONLY, false)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Requests the cells for the row ids gathered in initData, and also forwards
        // symmetricColumnId.
        viewModel.loadCells(workspaceId, tableId, rowIdList, false, symmetricColumnId)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Observers are attached only after onLazyLoad has issued loadCells. LiveData delivers its
        // latest value to a new active observer, so a state set before this point still reaches
        // the handlers.
        viewModel.cellItems.observe(this) { handleItemsState(it) }
        viewModel.mutationResult.observe(this) { handleCommitState(it) }
    }

    override fun setupViews() {
        // recyclerView is set before super.setupViews runs. The adapter is built and attached only
        // after it returns, with this fragment passed as two of its listener arguments.
        recyclerView = binding.recyclerView
        super.setupViews()
        adapter = CellAdapter(
                requireActivity(),
                tipListener,
                this,
                this,
                downloadAllowed
            )
        binding.recyclerView.adapter = adapter
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTupleDetailBinding.inflate(inflater, container, false)

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * Most change callbacks end here, which redraws only the edited row. The log tag is
     * UploadManager whichever callback calls it.
     */
    override fun onPositionUpdated(position: Int) {
        Logger.info("UploadManager", "notifyItemChanged position = $position")
        adapter.notifyItemChanged(position)
    }

    /**
     * An empty newId clears the status and removes the cell, and any other id updates it. Status
     * changes never touch the page title.
     */
    override fun onStatusChanged(newId: String, item: StatusCellItem, position: Int) {
        item.refreshStatus(newId)
        if (newId.isEmpty()) {
            viewModel.removeCell(item.newRemoveCellInput())
        } else {
            viewModel.updateCell(item.newUpdateCellInput())
        }
        onPositionUpdated(position)
        clearStatusListener()
        EventBus.getDefault().post(
            RecordChangedEvent(
                item.workspaceId,
                item.tableId,
                item.rowId,
                item.columnID,
                item.getData()
            )
        )
    }

    override fun onReferenceChanged(
        newData: MutableList<ReferenceTypeData>,
        data: RecordReferenceCellItem,
        position: Int
    ) {
        data.refreshData(newData)
        // An empty reference list removes the cell. The adapter row and the RecordChangedEvent still
        // follow in both cases.
        if (newData.isEmpty()) {
            viewModel.removeCell(data.newRemoveCellInput())
        } else {
            viewModel.updateCell(data.newUpdateCellInput())
        }
        // Position 0 is the title cell: changing it renames the page and posts RecordTitleChangedEvent
        // with the joined names of the selected references.
        if (position == 0) {
            val text = data.joinSelectedNames()
            tupleChangeListener.onTitleChanged(text)
            EventBus.getDefault().post(RecordTitleChangedEvent(rowId, text))
        }
        // Both reference listeners are cleared after every reference change, whichever one
        // produced it.
        clearSingleReferenceListener()
        clearReferenceListener()
        onPositionUpdated(position)
        EventBus.getDefault().post(
            RecordChangedEvent(
                data.workspaceId,
                data.tableId,
                data.rowId,
                data.columnID,
                data.getData()
            )
        )
    }

    /**
     * Uses the same flow as status changes: an empty user list removes the cell, anything else
     * updates it, and both user-select listeners are cleared.
     */
    override fun onUserChanged(newList: MutableList<String>, data: UserCellItem, position: Int) {
        data.refreshList(newList)
        if (newList.isEmpty()) {
            viewModel.removeCell(data.newRemoveCellInput())
        } else {
            viewModel.updateCell(data.newUpdateCellInput())
        }
        onPositionUpdated(position)
        clearUserSelectListener()
        clearSingleUserSelectListener()
        EventBus.getDefault().post(
            RecordChangedEvent(
                data.workspaceId,
                data.tableId,
                data.rowId,
                data.columnID,
                data.getData()
            )
        )
    }

    /**
     * Empty text removes the cell. At position 0 the value becomes the title exactly as typed, so
     * clearing the text gives an empty title. Neither this method nor onTextChanged calls
     * onPositionUpdated, so the adapter row is not redrawn here.
     */
    override fun onLongTextChanged(value: String, item: LongTextCellItem, position: Int) {
        item.refreshText(value)
        if (TextUtils.isEmpty(value)) {
            viewModel.removeCell(item.newRemoveCellInput())
        } else {
            viewModel.updateCell(item.newUpdateCellInput())
        }
        if (position == 0) {
            tupleChangeListener.onTitleChanged(value)
            EventBus.getDefault().post(RecordTitleChangedEvent(rowId, value))
        }
        EventBus.getDefault().post(
            RecordChangedEvent(
                item.workspaceId,
                item.tableId,
                item.rowId,
                item.columnID,
                item.getData()
            )
        )
    }

    override fun onTextChanged(value: String, item: TextCellItem, position: Int) {
        item.refreshText(value)
        if (TextUtils.isEmpty(value)) {
            viewModel.removeCell(item.newRemoveCellInput())
        } else {
            viewModel.updateCell(item.newUpdateCellInput())
        }
        if (position == 0) {
            tupleChangeListener.onTitleChanged(value)
            EventBus.getDefault().post(RecordTitleChangedEvent(rowId, value))
        }
        EventBus.getDefault().post(
            RecordChangedEvent(
                item.workspaceId,
                item.tableId,
                item.rowId,
                item.columnID,
                item.getData()
            )
        )
    }

    /**
     * Every rate, including 0, is sent as an update. No rate value removes the cell.
     */
    override fun onRateChanged(rate: Int, item: RateCellItem, position: Int) {
        item.refreshRate(rate)
        viewModel.updateCell(item.newUpdateCellInput())
        onPositionUpdated(position)
        EventBus.getDefault().post(
            RecordChangedEvent(
                item.workspaceId,
                item.tableId,
                item.rowId,
                item.columnID,
                item.getData()
            )
        )
    }

    /**
     * Makes no view model call of its own. The change goes through syncSubTableSelection, and then
     * the row is redrawn and the event is posted.
     */
    override fun onSubTableChanged(position: Int, item: SubTableCellItem) {
        syncSubTableSelection(item)
        clearSingleReferenceListener()
        clearReferenceListener()
        onPositionUpdated(position)
        EventBus.getDefault().post(
            RecordChangedEvent(
                item.workspaceId,
                item.tableId,
                item.rowId,
                item.columnID,
                item.getData()
            )
        )
    }

    override fun onSubTableReferenceChanged(
        newData: MutableList<ReferenceTypeData>,
        data: SubTableCellItem,
        position: Int
    ) {
        // The new references are stored on the item before syncSubTableSelection runs, so the sync
        // works on the updated list.
        data.refreshData(newData)
        syncSubTableSelection(data)
        clearSingleReferenceListener()
        clearReferenceListener()
        onPositionUpdated(position)
        EventBus.getDefault().post(
            RecordChangedEvent(data.workspaceId, data.tableId, data.rowId, data.columnID, data.getData())
        )
    }

    override fun onFileChanged(list: ArrayList<FileTypeData>, item: FileCellItem, position: Int) {
        item.refreshFileList(list)
        // The item decides between update and removal: when newFileUpdateCellInput returns null,
        // the cell is removed. Here the event is posted before the row is redrawn.
        val fileItem = item.newFileUpdateCellInput()
        if (fileItem != null) {
            viewModel.updateCell(fileItem)
        } else {
            viewModel.removeCell(item.newRemoveCellInput())
        }
        EventBus.getDefault().post(
            RecordChangedEvent(item.workspaceId, item.tableId, item.rowId, item.columnID, item.getData())
        )
        onPositionUpdated(position)
    }

    override fun onSelectChanged(
        newList: MutableList<String>,
        data: SelectCellItem,
        position: Int
    ) {
        // An empty selection removes the cell. Both option-select listeners are cleared
        // afterwards.
        data.refreshList(newList)
        if (newList.isEmpty()) {
            viewModel.removeCell(data.newRemoveCellInput())
        } else {
            viewModel.updateCell(data.newUpdateCellInput())
        }
        onPositionUpdated(position)
        clearOptionSelectListener()
        clearSingleOptionSelectListener()
        EventBus.getDefault().post(
            RecordChangedEvent(data.workspaceId, data.tableId, data.rowId, data.columnID, data.getData())
        )
    }

    override fun onDateChanged(date: DateTime?, data: TextCellItem, position: Int) {
        // A null date clears the item and removes the cell. At position 0 the title is read from
        // data.text after refreshDate, so it is whatever text the item holds for the new date.
        if (date != null) {
            data.refreshDate(date)
            viewModel.updateCell(data.newUpdateCellInput())
        } else {
            data.refreshDate(null)
            viewModel.removeCell(data.newRemoveCellInput())
        }
        clearDateListener()
        if (position == 0) {
            val value = data.text
            tupleChangeListener.onTitleChanged(value)
            EventBus.getDefault().post(RecordTitleChangedEvent(rowId, value))
        }
        EventBus.getDefault().post(
            RecordChangedEvent(data.workspaceId, data.tableId, data.rowId, data.columnID, data.getData())
        )
        onPositionUpdated(position)
    }

    /**
     * Each visibility change re-checks tracking, so becoming visible while already resumed records
     * a page view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisible = isVisibleToUser
        trackPageView()
    }

    /**
     * The base class's loading hooks are routed to titleListener, so loading appears as a commit
     * in progress. hideLoading reports an empty string as the finished result.
     */
    override fun hideLoading() {
        titleListener?.onCommitFinished("")
    }

    override fun showLoading() {
        titleListener?.onCommitStart()
    }

    override fun onCheckedChanged(checked: Boolean, item: CheckBoxCellItem, position: Int) {
        item.refreshChecked(checked)
        viewModel.updateCell(item.newUpdateCellInput())
        onPositionUpdated(position)
        EventBus.getDefault().post(
            RecordChangedEvent(
                item.workspaceId,
                item.tableId,
                item.rowId,
                item.columnID,
                item.getData()
            )
        )
    }

    /**
     * Sub-tables are always enabled for this screen.
     */
    override fun isSubTableEnabled(): Boolean {
        return true
    }

    /**
     * Only position 0, the title cell, asks for cell-change notification. Every other position
     * answers false.
     */
    override fun shouldNotifyCellChange(columnCellItem: BaseCellItem, position: Int): Boolean {
        return position == 0
    }

    override fun isGreyBackground(): Boolean {
        return false
    }

    override fun isEventBusEnabled() = true

    /**
     * Records one view_record_detail_sub_page event per call made while resumed and visible, so a
     * repeated visible hint records it again. Exceptions while building or sending the JSON are
     * logged, not thrown.
     */
    private fun trackPageView() {
        if (!isResumed || !isVisible) {
            return
        }
        try {
            val json = JSONObject()
            json.put("type", EventType.page_show)
            json.put("sub_page", "detail")
            TrackerCenter.INSTANCE.trackInfo("view_record_detail_sub_page", json)
        } catch (e: Exception) {
            Logger.error("TupleDetailFragment", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so any LoadCallback host is treated as a
        // LoadCallback<CellItemData>.
        if (activity is LoadCallback<*>) {
            listener = (activity as LoadCallback<CellItemData>)
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. It rebinds every row, since the event
     * carries no position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onForbiddenUrls(event: ForbiddenEvent) {
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val ARG_TABLE_ID = "arg_table_id"
        private const val ARG_ROW_ID = "arg_row_id"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_SYMMETRIC_COLUMN_ID = "arg_symmetric_column_id"
        private const val ARG_SUB_FIELDS = "arg_sub_fields"
        private const val ARG_SECOND_LEVEL_READONLY = "arg_second_level_readonly"

        /**
         * Builds the Bundle that initData reads back. subFields is stored as Serializable, which
         * is why initData checks that it is a list before using it.
         */
        @JvmStatic
        fun newInstance(
            workspaceId: String,
            tableId: String,
            rowId: String,
            symmetricColumnId: String,
            subFields: ArrayList<TaskColumnConfig>,
            isSecondLevelReadonly: Boolean
        ): TupleDetailFragment {
            val fragment = TupleDetailFragment()
            val args = Bundle()
            args.putString(ARG_TABLE_ID, tableId)
            args.putString(ARG_ROW_ID, rowId)
            args.putString(ARG_WORKSPACE_ID, workspaceId)
            args.putString(ARG_SYMMETRIC_COLUMN_ID, symmetricColumnId)
            args.putSerializable(ARG_SUB_FIELDS, subFields)
            args.putBoolean(ARG_SECOND_LEVEL_READONLY, isSecondLevelReadonly)
            fragment.arguments = args
            return fragment
        }
    }
}
