/*
 * Base screen for showing and live-updating the cells of one table row. Dialog pickers report back
 * to this fragment, which hands each result to whichever cell listener is currently registered for
 * that picker type. Requests for sub-table references, row deletion, node loading and table saving
 * go through tupleViewModel; each result reaches a one-shot listener through handlers that the
 * observers in onLazyLoadFinished call. Two caches let EventBus events for deleted rows, renamed
 * records and changed cells patch rowData, re-emit cell data and redraw only what changed:
 * sub-table selections (column id to row id to display name) and record reference cells. Before
 * the event handlers run, onCreate must have picked up the activity callbacks, and tableId,
 * workspaceId, adapter and recyclerView must be set.
 */
package app.reference

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingFragment
import app.cell.CellAdapter
import app.cell.MultiAttachmentViewHolder.UploadPickListener
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.TableColumnDeleteEvent
import com.norlavik.android.app.provider.event.TableColumnUpdateEvent
import com.norlavik.android.app.provider.event.TableRowDeleteEvent
import com.norlavik.android.app.provider.event.TableRowUpdateEvent
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CheckBoxCellItem
import com.norlavik.android.app.provider.model.FileCellItem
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
import app.dialog.EntityChangeType
import com.norlavik.android.app.node.ui.dialog.NodeUpdatedDialogFragment
import com.norlavik.android.app.node.ui.dialog.NodeUpdatedDialogFragment.NodeUpdateListener
import app.dialog.ReferenceDialogFragment.ReferenceSelectListener
import app.dialog.ReferenceSelectDialogFragment
import app.dialog.SelectDialogFragment.SelectChangedListener
import com.norlavik.android.app.node.ui.dialog.SingleSelectDialogFragment.SingleSelectChangedListener
import app.dialog.SingleUserListDialogFragment.SingleUserSelectChangedListener
import app.dialog.StatusDialogFragment.StatusChangedListener
import app.dialog.UserListDialogFragment.UserSelectChangedListener
import event.RecordTitleChangedEvent
import event.RecordChangedEvent
import app.callback.ItemSelectListener
import app.visitor.CellVisitor
import com.norlavik.android.app.base.fragment.RefreshableFragment
import commit.CommitCallback
import node.TupleChangedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.base.DateTimeDialogFragment.DateTimeSelectListener
import app.navigation.Resource
import app.table.joinSelectedNames
import app.util.BooleanFlag
import util.Logger
import app.util.appString
import app.util.replaceHostFragment
import app.viewmodel.SubTableViewModel
import app.viewmodel.TableRowViewModel

/**
 * Implements every picker callback interface itself, so a dialog can always report to this
 * fragment; subclasses supply the loading indicator, the per-position refresh and the optional
 * hooks declared below.
 */
abstract class BaseTupleDetailFragment<T : ViewBinding> : BaseBindingFragment<T>(),
    DateTimeSelectListener, ReferenceSelectListener, SelectChangedListener, StatusChangedListener, UserSelectChangedListener,
    UploadPickListener, SingleSelectChangedListener, SingleUserSelectChangedListener, ReferenceSelectDialogFragment.ReferenceSelectListener,
    NodeUpdateListener, CellVisitor, RefreshableFragment {

    /**
     * Scoped to this fragment; onLazyLoadFinished observes its referenceListResult,
     * rowDeleteResult, nodeResult and tableLoadResult.
     */
    val tupleViewModel by viewModels<TableRowViewModel>()
    /**
     * Provides selection names through foreignOptionsState and foreign column name results through
     * foreignNameResult, both observed in onLazyLoadFinished.
     */
    val subTableViewModel by viewModels<SubTableViewModel>()
    /**
     * The nine picker slots below each hold the cell currently waiting on one dialog type; while a
     * slot is null, results of that type are dropped.
     */
    private var dateListener: DateTimeSelectListener? = null
    private var referenceListener: ReferenceSelectListener? = null
    private var optionSelectListener: SelectChangedListener? = null
    private var singleOptionSelectListener: SingleSelectChangedListener? = null
    private var statusListener: StatusChangedListener? = null
    private var userSelectListener: UserSelectChangedListener? = null
    private var singleUserSelectListener: SingleUserSelectChangedListener? = null
    private var imagePickerListener: UploadPickListener? = null
    private var singleReferenceListener: ReferenceSelectDialogFragment.ReferenceSelectListener? = null
    /**
     * One-shot listener: requestSubTableItems sets it and handleItemsState clears it after the
     * first error or success, so only one reference request can be tracked at a time.
     */
    private var itemsSelectListener: ItemsSelectListener? = null
    /**
     * One-shot listener for deleteSubTableRow, cleared by handleRequestState after the request
     * ends.
     */
    private var requestListener: RequestListener? = null
    /**
     * One-shot listener for observeEntity; handleEntityResult clears it after the first
     * nodeResult.
     */
    private var entityListener: EntityListener? = null
    /**
     * One-shot listener for observeSave; handleSaveState clears it after the first terminal state.
     */
    private var saveListener: SaveListener? = null
    /**
     * Column id to a map of selected row id to display name; an empty name means the name has not
     * arrived yet, and getItemName then falls back to the no-name string.
     */
    private val subTableSelections = hashMapOf<String, HashMap<String, String>>()
    /**
     * Column id to its sub-table cell, so onRowDeleted can find the cell whose selection must
     * shrink.
     */
    private val subTableItems = hashMapOf<String, SubTableCellItem>()
    /**
     * Column id to record reference cell; refresh and onDestroy leave this map as is, and caching
     * the same column again replaces the entry.
     */
    private val recordReferenceItems = hashMapOf<String, RecordReferenceCellItem>()
    /**
     * Cells shown for the row; onRowUpdated finds cells here by column and row id and mutates them
     * in place, and onColumnDelete removes them.
     */
    val rowData = arrayListOf<BaseCellItem>()
    /**
     * Readable outside, writable only here; onColumnDelete keeps it in step with rowData by
     * removing the same cells.
     */
    var rowDataCopy = arrayListOf<BaseCellItem>()
        private set
    /**
     * When non-empty, applyTaskConfig keeps only cells whose column has an entry here.
     */
    val taskColumnConfigs = arrayListOf<TaskColumnConfig>()
    lateinit var tableId: String
    lateinit var workspaceId: String
    /**
     * Starts empty; onRowUpdated acts only on events that list this id, and requestSubTableItems
     * passes it only when isSubTableEnabled returns true.
     */
    var rowId: String = ""
    /**
     * Must be assigned before any EventBus handler or handleRowDetailState runs, since they all
     * call into it.
     */
    lateinit var adapter: CellAdapter
    /**
     * onRowUpdated returns early while this is null, which is what later permits its non-null
     * assertion.
     */
    var recyclerView: RecyclerView? = null
    var isRefreshPending = false
    /**
     * Assigned in onCreate only when the activity implements ItemSelectListener; otherwise reading
     * it throws.
     */
    lateinit var tipListener: ItemSelectListener
    /**
     * Assigned in onCreate only when the activity implements TupleChangedListener; onRowUpdated
     * reads it when a cell is reported as a title cell.
     */
    lateinit var tupleChangeListener: TupleChangedListener
    /**
     * Set in onCreate when the activity implements CommitCallback; only this class can assign it.
     */
    var titleListener: CommitCallback<String>? = null
        private set
    val downloadAllowed = BooleanFlag.create()
    /**
     * Exposes the base class binding under the subclass's binding type.
     */
    val binding: T
        get() = mBinding

    /**
     * Starts the node load; the result comes back through nodeResult to handleEntityResult, which
     * passes it to this listener once.
     */
    fun observeEntity(workspaceId: String, tableId: String, listener: EntityListener) {
        tupleViewModel.loadNode(workspaceId, tableId)
        this.entityListener = listener
    }


    /**
     * Starts the table load; its states come back through tableLoadResult to handleSaveState.
     */
    fun observeSave(workspaceId: String, tableId: String, listener: SaveListener) {
        tupleViewModel.loadTable(workspaceId, tableId)
        this.saveListener = listener
    }

    /**
     * 设置单条关联记录监听器
     */
    fun setSingleReferenceListener(singleReferenceListener: ReferenceSelectDialogFragment.ReferenceSelectListener) {
        this.singleReferenceListener = singleReferenceListener
    }

    /**
     * 设置关联记录监听器
     */
    fun setReferenceListener(referenceListener: ReferenceSelectListener) {
        this.referenceListener = referenceListener
    }

    /**
     * 设置时间变化监听器
     */
    fun setDateListener(listener: DateTimeSelectListener) {
        this.dateListener = listener
    }

    /**
     * 设置多选监听器
     */
    fun setOptionSelectListener(listener: SelectChangedListener) {
        this.optionSelectListener = listener
    }

    /**
     * 设置单选监听器
     */
    fun setSingleOptionSelectListener(listener: SingleSelectChangedListener) {
        this.singleOptionSelectListener = listener
    }

    /**
     * 设置状态选择监听器
     */
    fun setStatusListener(statusListener: StatusChangedListener) {
        this.statusListener = statusListener
    }

    /**
     * 设置成员选择监听器
     */
    fun setUserSelectListener(listener: UserSelectChangedListener) {
        this.userSelectListener = listener
    }

    /**
     * 设置成员选择监听器
     */
    fun setSingleUserSelectListener(listener: SingleUserSelectChangedListener) {
        this.singleUserSelectListener = listener
    }

    /**
     * 设置上传附件监听器
     */
    fun setImagePickerListener(imagePickerListener: UploadPickListener) {
        this.imagePickerListener = imagePickerListener
    }

    /**
     * Each clear method empties one slot so later dialog callbacks of that type are ignored;
     * onDismissed itself clears nothing.
     */
    fun clearDateListener() {
        dateListener = null
    }

    fun clearReferenceListener() {
        referenceListener = null
    }

    fun clearOptionSelectListener() {
        optionSelectListener = null
    }

    fun clearSingleUserSelectListener() {
        singleUserSelectListener = null
    }

    fun clearStatusListener() {
        statusListener = null
    }

    fun clearUserSelectListener() {
        userSelectListener = null
    }

    fun clearSingleOptionSelectListener() {
        singleOptionSelectListener = null
    }

    fun clearSingleReferenceListener() {
        singleReferenceListener = null
    }

    fun clearImagePickerListener() {
        imagePickerListener = null
    }

    //===================================
    //============选择监听器==============
    //===================================

    override fun onStatusSelected(newId: String) {
        // Each override below forwards to the slot for its interface; with no slot set the ?. call
        // does nothing.
        statusListener?.onStatusSelected(newId)
    }

    override fun onSelected(optionId: String?) {
        singleOptionSelectListener?.onSelected(optionId)
    }


    /**
     * Single-user picks go to the single-user slot; multi-user lists arrive through
     * onSelectionChanged instead.
     */
    override fun onUserSelected(userId: String?) {
        singleUserSelectListener?.onUserSelected(userId)
    }

    /**
     * Multi-select option lists go to the multi-select slot, separate from single option picks in
     * onSelected.
     */
    override fun onOptionsSelected(newList: List<String>) {
        optionSelectListener?.onOptionsSelected(newList)
    }


    override fun onSelectionChanged(newList: List<String>) {
        userSelectListener?.onSelectionChanged(newList)
    }

    override fun onDateTimeConfirmed(date: DateTime) {
        dateListener?.onDateTimeConfirmed(date)
    }

    override fun onDateTimeCancelled() {
        dateListener?.onDateTimeCancelled()
    }

    override fun onReferenceSelected(newList: List<ReferenceTypeData>) {
        referenceListener?.onReferenceSelected(newList)
    }

    /**
     * This overload comes from ReferenceSelectDialogFragment with one nullable reference; the list
     * overload above goes to referenceListener instead.
     */
    override fun onReferenceSelected(reference: ReferenceTypeData?) {
        singleReferenceListener?.onReferenceSelected(reference)
    }

    /**
     * Both upload callbacks go to the image picker slot; onActivityResult also feeds this slot.
     */
    override fun onCancel() {
        imagePickerListener?.onCancel()
    }

    override fun onPathsSelected(pathList: List<String>) {
        imagePickerListener?.onPathsSelected(pathList)
    }

    /**
     * All listener interfaces share onDismissed, so a dismissal reaches every slot that is set,
     * not only the one that opened the dialog.
     */
    override fun onDismissed() {
        dateListener?.onDismissed()
        referenceListener?.onDismissed()
        optionSelectListener?.onDismissed()
        statusListener?.onDismissed()
        userSelectListener?.onDismissed()
        imagePickerListener?.onDismissed()
        singleOptionSelectListener?.onDismissed()
        singleUserSelectListener?.onDismissed()
        singleReferenceListener?.onDismissed()
    }

    /**
     * Left empty.
     */
    override fun onFragmentsUpdated() {
    }

    /** A row added through the sub-table screen comes back to its cell as a sub-table change. */
    override fun updateSubTable(position: Int, data: SubTableCellItem) = onSubTableChanged(position, data)

    /**
     * Every change type leads to a full refresh, which clears the sub-table caches and reloads;
     * the column update dialog opened by onColumnUpdateEvent reports here.
     */
    override fun onUpdateConfirmed(type: EntityChangeType) {
        refresh()
    }

    /**
     * Only request code 1 is handled; for it, the upload slot hears either the selected paths or a
     * cancel, never both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Reads the "selectItems" string list from the returned intent.
                val selectItems = data.getStringArrayListExtra("selectItems")
                if (selectItems != null && selectItems.isNotEmpty()) {
                    imagePickerListener?.onPathsSelected(selectItems)
                    // Returning here keeps the cancel below from following a successful selection.
                    return
                }
                // An OK result with a missing or empty list counts as a cancel.
                imagePickerListener?.onCancel()
            } else {
                imagePickerListener?.onCancel()
            }
        }
    }

    ////////////////////////////////查询/删除行//////////////////////////////

    /**
     * 请求子表选项
     */
    fun requestSubTableItems(cellItem: SubTableCellItem, items: List<ReferenceTypeData>, listener: ItemsSelectListener) {
        // All four ids come from the cell's option; the result reaches handleItemsState through
        // referenceListResult.
        val columnId = cellItem.option.symmetricColumnId
        val batchColumnId = cellItem.option.subTableBatchAddForeignColumnId
        val workspaceId = cellItem.option.foreignWorkspaceId
        val tableId = cellItem.option.foreignTableId
        // Replaces any listener still waiting from an earlier call.
        this.itemsSelectListener = listener
        // The own row id is sent only when isSubTableEnabled returns true, otherwise an empty
        // string.
        tupleViewModel.resolveReferences(
            workspaceId,
            tableId,
            columnId,
            batchColumnId,
            if (isSubTableEnabled()) rowId else "",
            items
        )
    }

    /**
     * 删除行
     */
    fun deleteSubTableRow(cellItem: SubTableCellItem, item: ReferenceTypeData, listener: RequestListener) {
        // Deletes a single row in the foreign table; this local rowId shadows the fragment's
        // field.
        val workspaceId = cellItem.option.foreignWorkspaceId
        val tableId = cellItem.option.foreignTableId
        val rowId = item.id
        this.requestListener = listener
        // The outcome reaches handleRequestState through rowDeleteResult.
        tupleViewModel.deleteRows(workspaceId, tableId, arrayListOf(rowId))
    }

    /**
     * Loading shows the indicator; error passes result.code; success without data reports error
     * code 0. The listener is cleared on either terminal state, so later emissions without a new
     * request reach nobody.
     */
    private fun handleItemsState(result: Resource<*>) {
        when {
            result.isLoading -> {
                showLoading()
            }
            result.isError -> {
                hideLoading()
                val code = result.code
                itemsSelectListener?.onItemsError(code)
                itemsSelectListener = null
            }
            result.isSuccess -> {
                hideLoading()
                if (result.data != null) {
                    val data = result.data as List<ReferenceTypeData>
                    itemsSelectListener?.onItemsSelected(data)
                } else {
                    itemsSelectListener?.onItemsError(0)
                }
                itemsSelectListener = null
            }
        }
    }

    /**
     * Same flow as handleItemsState, but success carries no data and only signals completion.
     */
    private fun handleRequestState(result: Resource<*>) {
        when {
            result.isLoading -> {
                showLoading()
            }
            result.isError -> {
                hideLoading()
                val code = result.code
                requestListener?.onRequestFailed(code)
                requestListener = null
            }
            result.isSuccess -> {
                hideLoading()
                requestListener?.onRequestSucceeded()
                requestListener = null
            }
        }
    }

    /**
     * Every emission, null included, goes to the listener, which is then dropped.
     */
    private fun handleEntityResult(result: NodeEntity?) {
        entityListener?.onEntityLoaded(result)
        entityListener = null
    }

    /**
     * Success needs a non-empty string; for example, data "" or null leads to onSaveFailed(0)
     * instead of onSaveSucceeded.
     */
    private fun handleSaveState(result: Resource<*>) {
        when {
            result.isLoading -> {
                showLoading()
            }
            result.isError -> {
                hideLoading()
                val code = result.code
                saveListener?.onSaveFailed(code)
                saveListener = null
            }
            result.isSuccess -> {
                hideLoading()
                if (!TextUtils.isEmpty(result.data as CharSequence?)) {
                    val msg = result.data as String
                    saveListener?.onSaveSucceeded(msg)
                } else {
                    saveListener?.onSaveFailed(0)
                }
                saveListener = null
            }
        }
    }

    ////////////////////////////////记录引用行//////////////////////////////

    fun cacheRecordReference(item: RecordReferenceCellItem) {
        // Keyed by column id, so onRowDeleted and onTitleChanged can reach the cell later.
        recordReferenceItems[item.columnID] = item
    }

    /**
     * 缓存子表
     */
    fun cacheSubTableItem(item: SubTableCellItem) {
        // Collects the ids of the selected rows; for example, selected rows a and b give [a, b].
        val selects = arrayListOf<String>()
        item.selectedList.forEach {
            val id = it.id
            selects.add(id)
        }
        // With nothing selected, the cell is cached with an empty name map and no name request is
        // made.
        if (selects.isEmpty()) {
            subTableItems[item.columnID] = item
            subTableSelections[item.columnID] = hashMapOf()
            return
        }
        // Asks for names of the selected rows; handleRowDetailState later replaces this column's
        // map with the names it receives.
        subTableViewModel.submitRows(item, selects)
        subTableItems[item.columnID] = item
        val data = hashMapOf<String, String>()
        // Seeds each id with an empty name, for example {a: "", b: ""}, until real names arrive.
        selects.forEach {
            data[it] = ""
        }
        subTableSelections[item.columnID] = data
    }

    /**
     * 对比子表
     */
    fun syncSubTableSelection(data: SubTableCellItem) {
        // Adds ids that are new to the column's map, using the visible name or the no-name string;
        // existing entries keep their names, and ids no longer selected stay in the map. A column
        // that was never cached gets no map here.
        val selection = subTableSelections[data.columnID]
        selection?.let { map ->
            data.selectedList.forEach {
                if (!map.containsKey(it.id)) {
                    val name =
                        if (TextUtils.isEmpty(it.visibleName)) appString(R.string.noname_record) else it.visibleName
                    map[it.id] = name
                }
            }
        }
        val select = arrayListOf<String>()
        data.selectedList.forEach {
            val id = it.id
            select.add(id)
        }
        // 第一个没有名称的选中项
        val noNameItem = data.selectedList.find { TextUtils.isEmpty(it.visibleName) }
        val checkBatchAddForeignColumnId = data.option.subTableBatchAddForeignColumnId
        // Names are re-requested only for a non-empty selection when the batch-add foreign column
        // id is set or some item lacks a name; for example, one named item with no batch id
        // triggers no request.
        if (select.isNotEmpty() && (!TextUtils.isEmpty(checkBatchAddForeignColumnId) || noNameItem != null)) {
            subTableViewModel.submitRows(data, select)
        }
    }

    /**
     * 子表没有选中项时请求刷新
     */
    fun requestSubTableRefresh(data: SubTableCellItem, position: Int) {
        // Only an empty selection asks for the foreign column name; the answer goes through
        // foreignNameResult to onPositionUpdated with this position.
        val selection = data.selectedList
        if (selection.isEmpty()) {
            subTableViewModel.resolveForeignColumnName(data, position)
        }
    }

    /**
     * Loading and error are only logged here, with no loading indicator or listener.
     */
    private fun handleRowDetailState(result: Resource<*>) {
        when {
            result.isLoading -> {
                Logger.log(TAG, "isLoading")
            }
            result.isError -> {
                Logger.log(TAG, "isFailure")
            }
            result.isSuccess -> {
                Logger.log(TAG, "isSuccess")
                if (result.data != null) {
                    // A success carries the column id and that column's row id to name map.
                    val data = result.data as Pair<String, Map<String, String>>
                    val columnId = data.first
                    val selection = data.second
                    // Replaces the column's whole map with a copy, dropping ids the response does
                    // not include.
                    subTableSelections[columnId] = HashMap(selection)
                    // Redraws the whole list so every cell reads the new names through
                    // getItemName.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Observers are bound to this fragment's lifecycle and route each view model stream to its
     * handler.
     */
    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        tupleViewModel.referenceListResult.observe(this, { handleItemsState(it) })
        tupleViewModel.rowDeleteResult.observe(this, { handleRequestState(it) })
        tupleViewModel.nodeResult.observe(this, { handleEntityResult(it) })
        tupleViewModel.tableLoadResult.observe(this, { handleSaveState(it) })
        subTableViewModel.foreignOptionsState.observe(this, { handleRowDetailState(it) })
        subTableViewModel.foreignNameResult.observe(this, { onPositionResult(it) })
    }

    /**
     * Only the position is used; the second value of the pair is ignored.
     */
    private fun onPositionResult(result: Pair<Int, *>) {
        onPositionUpdated(result.first)
    }

    /**
     * Subclasses redraw the cell at this position once its foreign column name arrives.
     */
    abstract fun onPositionUpdated(position: Int)

    /**
     * Called by the request handlers when a request starts; hideLoading is called on every
     * terminal state.
     */
    abstract fun showLoading()

    abstract fun hideLoading()

    /**
     * Returning false makes onRowUpdated ignore all row updates; shouldRefreshColumns does the
     * same for onColumnUpdateEvent.
     */
    open fun shouldRefreshRows() = true

    open fun shouldRefreshColumns() = true

    /**
     * Hook run after column deletion, row deletion, applied row updates and renames; does nothing
     * by default.
     */
    open fun notifyDataChanged() {
    }

    /**
     * The sub-table caches are cleared before reloading, so the reload can rebuild them through
     * cacheSubTableItem; recordReferenceItems is kept.
     */
    override fun refresh() {
        //清缓存
        subTableSelections.clear()
        subTableItems.clear()

        //重新加载数据
        onLazyLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        subTableSelections.clear()
        subTableItems.clear()
    }

    /**
     * Default false; a subclass returns true for the cell whose text should become the record
     * title in onRowUpdated.
     */
    open fun shouldNotifyCellChange(columnCellItem: BaseCellItem, i: Int): Boolean {
        return false
    }

    /**
     * With no task configs the same list comes back unchanged. Otherwise only cells with a
     * matching column config are kept, in input order, and each kept cell is changed in place.
     */
    fun applyTaskConfig(list: List<BaseCellItem>): List<BaseCellItem> {
        val configs = taskColumnConfigs
        if (configs.isNotEmpty()) {
            val result = arrayListOf<BaseCellItem>()
            list.forEach { item ->
                val columnId = item.columnID
                val config = configs.find { it.columnId == columnId } ?: return@forEach
                item.isRequired = config.required
                // Without a permission object, edit rights come only from READ_WRITE access; with
                // one, existing rights are also needed. For example, hasEditPermission true and
                // access READ gives false.
                item.hasEditPermission = if (item.permission == null) {
                    config.access == TaskflowColumnAccessPermission.READ_WRITE
                } else {
                    item.hasEditPermission && config.access == TaskflowColumnAccessPermission.READ_WRITE
                }
                if (item is SubTableCellItem) {
                    // Only READ access marks a sub-table's second level read-only.
                    item.secondLevelReadOnly = config.access == TaskflowColumnAccessPermission.READ
                }
                result.add(item)
            }
            return result
        }
        return list
    }

    /**
     * The two lateinit listeners are taken from the activity before super.onCreate; if the
     * activity lacks an interface, that field stays unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (activity is ItemSelectListener) {
            tipListener = activity as ItemSelectListener
        }
        if (activity is TupleChangedListener) {
            tupleChangeListener = activity as TupleChangedListener
        }
        super.onCreate(savedInstanceState)
        if (activity is CommitCallback<*>){
            titleListener = activity as CommitCallback<String>
        }
    }

    /**
     * Default false, so requestSubTableItems sends an empty row id unless a subclass overrides
     * this.
     */
    open fun isSubTableEnabled() = false

    ////////////////////////////////属性变更//////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnDelete(event: TableColumnDeleteEvent) {
        // Needs tableId to be set; events for other tables or with no column ids are ignored.
        if (event.tableId == tableId && event.columnIds.isNotEmpty()) {
            // The cells returned for the deleted ids are removed from both lists by equality, then
            // the hook runs.
            val cellItems = adapter.splitColumnsByIds(event.columnIds)
            cellItems.forEach {
                rowData.remove(it)
            }
            cellItems.forEach {
                rowDataCopy.remove(it)
            }
            notifyDataChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRowDeleted(event: TableRowDeleteEvent) {
        // For each deleted row id, removes it from every cached sub-table selection and record
        // reference. Each affected cell is re-emitted as RecordChangedEvent, and the UI is refreshed
        // only if something changed.
        if (event.rowIds.isEmpty()) {
            return
        }
        var contains = false
        // 刷新子表
        event.rowIds.forEach {
            val rowId = it
            // Checks each cached sub-table column for the deleted row id.
            subTableSelections.forEach {
                val selects = it.value
                val containsKey = selects.containsKey(rowId)
                if (containsKey) {
                    //需要删除数据
                    val columnId = it.key
                    // If the column's cell is not cached, the id is still removed from the map
                    // below.
                    val cellItem = subTableItems[columnId]
                    cellItem?.let { item ->
                        val selected = item.selectedList.toMutableList()
                        val find = selected.find { it.id == rowId }
                        find?.let {
                            selected.remove(it)
                            item.refreshData(selected)
                            val event = RecordChangedEvent(
                                item.workspaceId,
                                item.tableId,
                                item.rowId,
                                item.columnID, item.getData()
                            )
                            EventBus.getDefault().post(event)
                        }
                    }
                    // Removes from the inner map, not the outer map being iterated.
                    selects.remove(rowId)
                    contains = true
                }
            }
            // 刷新记录引用
            recordReferenceItems.entries.forEach {
                // Same shrink and re-emit for record reference cells, working on a copy of each
                // cell's selection.
                val selectedList = it.value.selectedList.toMutableList()
                val find = selectedList.find { it.id == rowId }
                find?.let { data ->
                    val item = it.value
                    selectedList.remove(data)
                    item.refreshData(selectedList)
                    val event = RecordChangedEvent(
                        item.workspaceId,
                        item.tableId,
                        item.rowId,
                        item.columnID,
                        item.getData()
                    )
                    EventBus.getDefault().post(event)
                    contains = true
                }
            }
        }
        if (contains) {
            //刷新界面
            adapter.notifyDataSetChanged()
            notifyDataChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRowUpdated(event: TableRowUpdateEvent) {
        if (!shouldRefreshRows()) {
            return
        }
        if (event.rowIds.isEmpty()) {
            return
        }
        // Acts only when this screen shows one of the updated rows in the same workspace and
        // table, has cells and has a RecyclerView; workspaceId and tableId must already be set.
        if ((workspaceId != event.workspaceId) || (tableId != event.tableId) || !event.rowIds.contains(rowId) || rowData.isEmpty() || recyclerView == null) {
            return
        }
        // Changes are grouped by row id, then by column id, each with a new value.
        val cells = event.cells[rowId]
        cells ?: return
        val indexes = arrayListOf<Int>()
        cells.forEach {
            val columnId = it.key
            val cell = it.value
            val new = cell.new
            // A change without a new value is skipped.
            new ?: return@forEach
            val range = rowData.indices
            var result: BaseCellItem? = null
            var realPosition = -1
            // Linear search for the cell of this column and row; unknown-type cells and cells in
            // edit mode are passed over, so a cell the user is editing is never overwritten.
            for (index in range) {
                val columnCellItem = rowData[index]
                if (columnCellItem.columnType == ColumnType.UNKNOWN__) {
                    continue
                }
                //当前不能处于编辑状态
                if (columnCellItem.inEditMode) {
                    continue
                } else {
                    if (columnCellItem.columnID == columnId && columnCellItem.rowId == rowId) {
                        result = columnCellItem
                        realPosition = index
                        break
                    }
                }
            }
            val cellType = new.cellType
            // A cell that is committing, or a change without a cell type, is also left as is.
            if (result != null && !result.inEditMode && cellType != null
                && !result.isCommitting // 当前不能正则提交数据
            ) {
                var localCellType = cellType
                val columnType = result.columnType
                var condition = false

                // Matching types pass; the only mismatch accepted is a local SUBTABLE cell
                // receiving RECORD_REFERENCE, which is then handled as SUBTABLE. Any other
                // mismatch leaves the cell unchanged.
                if (columnType != localCellType) {
                    when (columnType) {
                        ColumnType.SUBTABLE -> {
                            when (localCellType) {
                                ColumnType.RECORD_REFERENCE -> {//关联记录
                                    localCellType = ColumnType.SUBTABLE
                                    condition = true
                                }
                                else -> {
                                }
                            }
                        }
                        else -> {

                        }
                    }
                } else {
                    condition = true
                }

                if (condition) {//db类型和本地类型一致
                    when (localCellType) {
                        // Text-like types read the map's "value"; if the new value is not a map,
                        // the cell is neither changed nor redrawn.
                        ColumnType.TEXT, ColumnType.FORMULA, ColumnType.CURRENCY, ColumnType.NUMBER, ColumnType.PHONE, ColumnType.EMAIL, ColumnType.ROLLUP, ColumnType.DATETIME -> {//text
                            val textCell = result as TextCellItem
                            val cellValue = new.cellValue as? Map<*, *>
                            cellValue?.apply {
                                textCell.value = get("value")
                                Logger.log(TAG, "$localCellType updateCell value = ${textCell.value}")
                                indexes.add(realPosition)
                                // shouldNotifyCellChange is false unless a subclass overrides it.
                                // When true, the host activity gets the new text and
                                // RecordTitleChangedEvent spreads it to every onTitleChanged subscriber.
                                // tupleChangeListener must have been set in onCreate, or this
                                // access throws.
                                val needNotifyValueChanged = shouldNotifyCellChange(result, realPosition)
                                // When the subclass marks this cell, the text goes to the host
                                // activity and is posted as a title change.
                                if (needNotifyValueChanged) {
                                    tupleChangeListener.onTitleChanged(textCell.text)
                                    val event = RecordTitleChangedEvent(rowId, textCell.text)
                                    EventBus.getDefault().post(event)
                                }
                            }

                        }
                        ColumnType.LONG_TEXT -> {//longText
                            val longTextCell = result as LongTextCellItem
                            val cellValue = new.cellValue as? Map<*, *>
                            cellValue?.apply {
                                longTextCell.value = get("value")
                                Logger.log(TAG, "$localCellType updateCell value = ${longTextCell.value}")
                                indexes.add(realPosition)
                                val needNotifyValueChanged = shouldNotifyCellChange(result, realPosition)
                                if (needNotifyValueChanged) {
                                    tupleChangeListener.onTitleChanged(longTextCell.text)
                                    val event = RecordTitleChangedEvent(rowId, longTextCell.text)
                                    EventBus.getDefault().post(event)
                                }
                            }
                        }
                        ColumnType.MULTI_ATTACHMENT -> {//附件
                            val fileCell = result as FileCellItem
                            // Attachments replace the whole list as received.
                            val cellValue = new.cellValue as? List<*>
                            cellValue?.apply {
                                fileCell.value = cellValue
                                Logger.log(TAG, "$localCellType updateCell value = ${fileCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        // Keeps each entry's "columnOptionId"; for example, [{columnOptionId: o1},
                        // {}] becomes [o1].
                        ColumnType.MULTI_SELECT -> {//选择多选状态
                            val tagCell = result as SelectCellItem
                            val cellValue = new.cellValue as? List<*>
                            cellValue?.apply {
                                val values = arrayListOf<Any>()
                                forEach {
                                    val map = it as Map<*, *>
                                    val optionId = map["columnOptionId"] as String?
                                    optionId?.let {
                                        values.add(optionId)
                                    }
                                }
                                tagCell.value = values
                                Logger.log(TAG, "$localCellType updateCell value = ${tagCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        // Single select stores one option id from the map.
                        ColumnType.SELECT -> {
                            val tagCell = result as SelectCellItem
                            val cellValue = new.cellValue as? Map<*, *>
                            cellValue?.apply {
                                tagCell.value = get("columnOptionId")
                                Logger.log(TAG, "$localCellType updateCell value = ${tagCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        // Collaborators store the "userIds" value from the map.
                        ColumnType.COLLABORATOR -> {//选择用户
                            val tagCell = result as UserCellItem
                            val cellValue = new.cellValue as? Map<*, *>
                            cellValue?.apply {
                                tagCell.value = get("userIds")
                                Logger.log(TAG, "$localCellType updateCell value = ${tagCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        // Status stores the "columnStatusId" value from the map.
                        ColumnType.STATUS -> {
                            val tagCell = result as StatusCellItem
                            val cellValue = new.cellValue as? Map<*, *>
                            cellValue?.apply {
                                tagCell.value = get("columnStatusId")
                                Logger.log(TAG, "$localCellType updateCell value = ${tagCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        // Rating and checkbox both read "value" from the map.
                        ColumnType.RATING -> {
                            val rateCell = result as RateCellItem
                            val cellValue = new.cellValue as? Map<*, *>
                            cellValue?.apply {
                                rateCell.value = get("value")
                                Logger.log(TAG, "$localCellType updateCell value = ${rateCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        ColumnType.CHECKBOX -> {
                            val checkBoxCell = result as CheckBoxCellItem
                            val cellValue = new.cellValue as? Map<*, *>
                            cellValue?.apply {
                                checkBoxCell.value = get("value")
                                Logger.log(TAG, "$localCellType updateCell value = ${checkBoxCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        // The raw list is stored, and a marked cell publishes its joined selected
                        // names as the title.
                        ColumnType.RECORD_REFERENCE -> {
                            val recordCell = result as RecordReferenceCellItem
                            val cellValue = new.cellValue as? List<*>
                            cellValue?.apply {
                                recordCell.value = cellValue
                                Logger.log(TAG, "$localCellType updateCell value = ${recordCell.value}")
                                indexes.add(realPosition)
                                val needNotifyValueChanged = shouldNotifyCellChange(result, realPosition)
                                if (needNotifyValueChanged) {
                                    val selectedNames = recordCell.joinSelectedNames()
                                    tupleChangeListener.onTitleChanged(selectedNames)
                                    val event = RecordTitleChangedEvent(rowId, selectedNames)
                                    EventBus.getDefault().post(event)
                                }
                            }
                        }
                        // After storing the list, syncSubTableSelection names any new ids and may
                        // request missing names.
                        ColumnType.SUBTABLE -> {//关联记录
                            //将cellvalue转换成subTableSelected
                            val subTableCell = result as SubTableCellItem
                            val cellValue = new.cellValue as? List<*>
                            cellValue?.apply {
                                subTableCell.value = cellValue
                                syncSubTableSelection(subTableCell)
                                Logger.log(TAG, "$localCellType updateCell value = ${subTableCell.value}")
                                indexes.add(realPosition)
                            }
                        }
                        // The cell shape follows new.lookupCellType; each branch collects
                        // "realValue" from every entry and skips entries where it is null. Unlike
                        // the direct branches, the value is set and the cell redrawn even when the
                        // new value is not a list, leaving an empty list.
                        ColumnType.LOOKUP -> {
                            when (new.lookupCellType) {
                                ColumnType.TEXT, ColumnType.FORMULA, ColumnType.CURRENCY, ColumnType.NUMBER, ColumnType.PHONE, ColumnType.EMAIL, ColumnType.ROLLUP, ColumnType.DATETIME, ColumnType.AUTO_NUMBER, ColumnType.STATUS, ColumnType.RATING, ColumnType.CREATED_AT -> {//text
                                    val textCell = result as TextCellItem
                                    val cellValue = new.cellValue as? List<*>
                                    val values = arrayListOf<Any>()
                                    cellValue?.apply {
                                        if (isNotEmpty()) {
                                            forEach {
                                                val map = it as Map<*, *>
                                                val realValue = map["realValue"] ?: return@forEach
                                                values.add(realValue)
                                            }
                                        }
                                    }
                                    textCell.value = values
                                    Logger.log(TAG, "$localCellType LOOKUP_COLUMN_TYPE = ${new.lookupCellType} updateCell value = ${textCell.value}")
                                    indexes.add(realPosition)
                                    val needNotifyValueChanged = shouldNotifyCellChange(result, realPosition)
                                    if (needNotifyValueChanged) {
                                        tupleChangeListener.onTitleChanged(textCell.text)
                                        val event = RecordTitleChangedEvent(rowId, textCell.text)
                                        EventBus.getDefault().post(event)
                                    }
                                }
                                ColumnType.LONG_TEXT -> {//longText
                                    val longTextCell = result as LongTextCellItem
                                    val cellValue = new.cellValue as? List<*>
                                    val values = arrayListOf<Any>()
                                    cellValue?.apply {
                                        if (isNotEmpty()) {
                                            forEach {
                                                val map = it as Map<*, *>
                                                val realValue = map["realValue"] as String? ?: return@forEach
                                                values.add(realValue)
                                            }
                                        }
                                    }
                                    longTextCell.value = values
                                    Logger.log(TAG, "$localCellType LOOKUP_COLUMN_TYPE = ${new.lookupCellType} updateCell value = ${longTextCell.value}")
                                    indexes.add(realPosition)
                                    val needNotifyValueChanged = shouldNotifyCellChange(result, realPosition)
                                    if (needNotifyValueChanged) {
                                        tupleChangeListener.onTitleChanged(longTextCell.text)
                                        val event = RecordTitleChangedEvent(rowId, longTextCell.text)
                                        EventBus.getDefault().post(event)
                                    }
                                }
                                ColumnType.MULTI_ATTACHMENT -> {
                                    val fileCell = result as FileCellItem
                                    val cellValue = new.cellValue as? List<*>
                                    val values = arrayListOf<Any>()
                                    cellValue?.apply {
                                        if (isNotEmpty()) {
                                            forEach {
                                                val map = it as Map<*, *>
                                                val realValue = map["realValue"] as Map<*, *>? ?: return@forEach
                                                values.add(realValue)
                                            }
                                        }
                                    }
                                    fileCell.value = values
                                    Logger.log(TAG, "$localCellType LOOKUP_COLUMN_TYPE = ${new.lookupCellType} updateCell value = ${fileCell.value}")
                                    indexes.add(realPosition)
                                }
                                ColumnType.MULTI_SELECT, ColumnType.SELECT -> {//多选状态
                                    val tagCell = result as SelectCellItem
                                    val cellValue = new.cellValue as? List<*>
                                    val values = arrayListOf<Any>()
                                    cellValue?.forEach {
                                        val map = it as Map<*, *>
                                        val realValue = map["realValue"] as String? ?: return@forEach
                                        values.add(realValue)
                                    }
                                    tagCell.value = values
                                    Logger.log(TAG, "$localCellType LOOKUP_COLUMN_TYPE = ${new.lookupCellType} updateCell value = ${tagCell.value}")
                                    indexes.add(realPosition)
                                }
                                ColumnType.COLLABORATOR, ColumnType.CREATED_BY -> {//选择用户
                                    val tagCell = result as UserCellItem
                                    val cellValue = new.cellValue as? List<*>
                                    val values = arrayListOf<Any>()
                                    cellValue?.forEach {
                                        val map = it as Map<*, *>
                                        val realValue = map["realValue"] as String? ?: return@forEach
                                        values.add(realValue)
                                    }
                                    tagCell.value = values
                                    Logger.log(TAG, "$localCellType LOOKUP_COLUMN_TYPE = ${new.lookupCellType} updateCell value = ${tagCell.value}")
                                    indexes.add(realPosition)
                                }
                                ColumnType.CHECKBOX -> {
                                    val checkBoxCell = result as CheckBoxCellItem
                                    val cellValue = new.cellValue as? List<*>
                                    val values = arrayListOf<Any>()
                                    cellValue?.forEach {
                                        val map = it as Map<*, *>
                                        val realValue = map["realValue"] as Boolean? ?: return@forEach
                                        values.add(realValue)
                                    }
                                    checkBoxCell.value = values
                                    Logger.log(TAG, "$localCellType LOOKUP_COLUMN_TYPE = ${new.lookupCellType} updateCell value = ${checkBoxCell.value}")
                                    indexes.add(realPosition)
                                }
                                // Each entry becomes an id and visibleName map: a non-string
                                // realValue gives id "" and a non-string value gives an empty
                                // name. For example, {realValue: r1, value: 5} gives {id: r1,
                                // visibleName: ""}.
                                ColumnType.RECORD_REFERENCE -> {
                                    val recordCell = result as RecordReferenceCellItem
                                    val cellValue = new.cellValue as? List<*>
                                    val values = arrayListOf<Any>()
                                    cellValue?.apply {
                                        if (isNotEmpty()) {
                                            forEach {
                                                val map = it as Map<*, *>
                                                val realValue = map["realValue"]
                                                val id = if (realValue is String) realValue else ""
                                                val value = map["value"]
                                                val name = if (value is String) value else null
                                                val visibleName = name ?: ""
                                                val value2 = hashMapOf<String, String>()
                                                value2["id"] = id
                                                value2["visibleName"] = visibleName
                                                values.add(value2)
                                            }
                                        }
                                    }
                                    recordCell.value = values
                                    Logger.log(TAG, "$localCellType LOOKUP_COLUMN_TYPE = ${new.lookupCellType} updateCell value = ${recordCell.value}")
                                    indexes.add(realPosition)
                                    val needNotifyValueChanged = shouldNotifyCellChange(result, realPosition)
                                    if (needNotifyValueChanged) {
                                        val selectedNames = recordCell.joinSelectedNames()
                                        tupleChangeListener.onTitleChanged(selectedNames)
                                        val event = RecordTitleChangedEvent(rowId, selectedNames)
                                        EventBus.getDefault().post(event)
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
        // With no cell changed, nothing is redrawn and the hook is not called.
        if (indexes.isEmpty()) {
            return
        }
        // Non-null was checked at the start of this handler; the layout manager must be a
        // LinearLayoutManager or the cast throws.
        val recyclerView = recyclerView!!
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        //获取首部和尾部索引
        var firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
        // Widens the visible window by three on each side and clamps it; for example, visible
        // 5..12 with 14 items gives 2..13, and visible 1 clamps to 0.
        firstVisibleItemPos -= 3
        if (firstVisibleItemPos < 0) {
            firstVisibleItemPos = 0
        }
        var lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
        lastVisibleItemPos += 3
        if (lastVisibleItemPos >= adapter.itemCount) {
            lastVisibleItemPos = (adapter.itemCount) - 1
        }
        val range = (firstVisibleItemPos..lastVisibleItemPos)
        // Only changed positions inside the window are redrawn; the others pick up their mutated
        // cell when bound.
        indexes.forEach { index ->
            if (index in range) {
                //刷新界面
                adapter.notifyItemChanged(index)
            }
        }
        notifyDataChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnUpdateEvent(event: TableColumnUpdateEvent) {
        if (!shouldRefreshColumns()) {
            return
        }
        // Needs tableId to be set; updates to other tables are ignored.
        if (event.tableId != tableId) {
            return
        }
        // Opens the update dialog under a fixed tag; confirming it calls onUpdateConfirmed, which
        // refreshes.
        replaceHostFragment("tag_node_update_dialog", NodeUpdatedDialogFragment.newInstance(EntityChangeType.ColumnUpdated))
    }

    ////////////////////////////////修改标题 //////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTitleChanged(event: RecordTitleChangedEvent) {
        // Handles a rename posted as RecordTitleChangedEvent, including ones posted by onRowUpdated in
        // this or other fragments. event.key is matched as a row id and event.value is the new
        // name. return@forEach only ends the current inner lambda call, so the scan continues over
        // every column. Assigning to an existing key does not structurally modify the HashMap, so
        // writing inside its own forEach does not throw.
        var contains = false
        subTableSelections.forEach {
            val selects = it.value
            selects.forEach {
                val containsKey = (it.key == event.key)
                if (containsKey) {
                    val columnId = it.key
                    // The new name is stored as given, even empty; getItemName turns an empty name
                    // into the no-name string.
                    selects[columnId] = event.value
                    contains = true
                    return@forEach
                }
            }
        }

        // The copied list shares its entries with the cell, so setting visibleName changes the
        // cell's own entry; an empty name is stored as the no-name string.
        recordReferenceItems.entries.forEach {
            val selectedList = it.value.selectedList.toMutableList()
            val find = selectedList.find { it.id == event.key }
            find?.let { data ->
                val name = if (TextUtils.isEmpty(event.value)) appString(R.string.noname_record) else event.value
                data.visibleName = name
                contains = true
            }
        }
        if (contains) {
            adapter.notifyDataSetChanged()
            notifyDataChanged()
        }

    }

    /**
     * A missing column, a missing id or an empty name all give the no-name string; for example, an
     * id seeded as "" by cacheSubTableItem reads as no-name until names arrive.
     */
    fun getItemName(columnId: String, itemId: String): String {
        val selection = subTableSelections[columnId] ?: return appString(R.string.noname_record)
        val name = selection[itemId]
        return if (!TextUtils.isEmpty(name)) name!! else appString(R.string.noname_record)
    }

    /**
     * onItemsError gets the result code, or 0 when a success carried no data.
     */
    interface ItemsSelectListener {
        fun onItemsSelected(selectedItems: List<ReferenceTypeData>)
        fun onItemsError(i: Int)
    }

    /**
     * Answers for deleteSubTableRow; the failure gets the result code.
     */
    interface RequestListener {
        fun onRequestSucceeded()
        fun onRequestFailed(i: Int)
    }

    /**
     * Gets the loaded node once, possibly null.
     */
    interface EntityListener {
        fun onEntityLoaded(it: NodeEntity?)
    }

    /**
     * onSaveFailed gets the result code, or 0 when the success message was empty.
     */
    interface SaveListener {
        fun onSaveFailed(i: Int)
        fun onSaveSucceeded(msg: String)
    }

    companion object {
        /**
         * Log tag for the Logger calls in this class.
         */
        private const val TAG = "BaseTupleDetailFragment"
    }

}
