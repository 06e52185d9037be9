/*
 * Shows the cells of one table row as a list. Arguments from newInstance are read in initData,
 * onLazyLoad asks the shared TupleViewModel for the row's cells, and the observer added in
 * onLazyLoadFinished passes each Resource to onDetailStateChanged. That method forwards loading
 * and failure states to the host activity and, on success, rebuilds visibleItems, hiddenItems and
 * rowDataCopy for the adapter. rowDataCopy is also what onFragmentsUpdated sends to
 * TableRowViewModel.updateRow once required fields validate.
 */
package app.table.columns

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.PageState
import app.callback.LoadCallback
import app.cell.CellAdapter
import app.file.binding.FragmentTupleDetailBinding
import event.ShowHiddenColumnsEvent
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CellItemData
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TaskColumnConfig
import app.navigation.Resource
import app.reference.CellFragment
import app.util.DisplayUtils
import util.Logger
import app.viewmodel.TableRowViewModel
import app.viewmodel.TupleViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RecordDetailFragment : CellFragment<FragmentTupleDetailBinding>() {

    /**
     * Set only when hidden items exist and the user may update rows; onFragmentsUpdated returns
     * early while it is null.
     */
    private var hiddenHeaderItem: BaseCellItem?=null
    private var loadListener: LoadCallback<CellItemData>? = null
    /**
     * Page-show tracking needs both this flag and started to be true, and they can become true in
     * either order.
     */
    private var visibleToUser = false
    private var started = false

    /**
     * Holds at most the single row id from the arguments, and is empty when that id is empty.
     */
    private val rowIds = mutableListOf<String>()
    private val detailViewModel:TupleViewModel by activityViewModels()
    private val taskViewModel:TableRowViewModel by activityViewModels()

    /**
     * Cells whose columnID equals this value are left out of every list built on success.
     */
    private var symmetricColumnId = ""
    private var hiddenItems = ArrayList<BaseCellItem>()
    private var visibleItems = ArrayList<BaseCellItem>()

    companion object {
        // On success the three lists are cleared first, so a repeated emission from the LiveData
        // replaces the rows instead of appending to them.
        private fun onDetailStateChanged(
            fragment: RecordDetailFragment,
            result: Resource<CellItemData>
        ) {
            if (result.isLoading) {
                fragment.loadListener?.onLoading()
            } else if (result.isError) {
                fragment.loadListener?.onFailure(result.code)
            } else if (result.isSuccess) {
                if (result.data != null) {
                    fragment.loadListener?.onSuccess(result.data!!)
                    val requireAllPermission = result.data!!.permissionInfo
                    if (requireAllPermission.permission?.createComment == true) {
                        // Bottom padding is 80dp when the row permits comments and 16dp otherwise,
                        // with 16dp on top in both cases.
                        fragment.binding.root
                            .setPadding(0, DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(80f))
                    } else {
                        fragment.binding.root
                            .setPadding(0, DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(16f))
                    }
                    // downloadAllowed is the same object handed to CellAdapter in setupViews, so
                    // changing it here also changes what the adapter sees.
                    fragment.downloadAllowed.enabled = requireAllPermission.permission?.downloadAttachment == true

                    fragment.hiddenItems.clear()
                    fragment.visibleItems.clear()
                    fragment.rowDataCopy.clear()
                    for (item in fragment.applyTaskConfig(result.data!!.itemList)) {
                        if (item.columnID==fragment.symmetricColumnId) continue
                        if (item.isHidden) {
                            fragment.hiddenItems.add(item)
                        } else {
                            fragment.visibleItems.add(item)
                        }
                        // isRefreshPending comes from the arg_second_level_readonly argument; when
                        // it is true, every kept item loses edit permission.
                        if (fragment.isRefreshPending) {
                            item.hasEditPermission = false
                        }
                        if (item is SubTableCellItem) {
                            fragment.cacheSubTableItem(item)
                        }
                        if (item is RecordReferenceCellItem) {
                            fragment.cacheRecordReference(item)
                        }
                    }
                    // Resulting order is visible items, then the header, then the hidden items.
                    // For example, 3 visible and 2 hidden cells with updateRow permission give 6
                    // entries, and without that permission only 3.
                    fragment.rowDataCopy.addAll(fragment.visibleItems)
                    if (fragment.hiddenItems.isNotEmpty()) {
                        if (requireAllPermission.permission?.updateRow == true) {
                            // Hidden columns are listed after a collapsible header row
                            fragment.hiddenHeaderItem=
                                BaseCellItem(fragment.hiddenItems.size, fragment.workspaceId)
                            fragment.hiddenHeaderItem!!.isHiddenColumn = true
                            fragment.hiddenHeaderItem!!.isHidden = true
                            fragment.hiddenHeaderItem!!.isHiddenHeader = true
                            fragment.rowDataCopy.add(fragment.hiddenHeaderItem!!)
                            fragment.rowDataCopy.addAll(fragment.hiddenItems)
                        }
                    }
                    fragment.adapter.replaceItems(fragment.rowDataCopy)
                } else {
                    // A success result that carries no data is reported as a failure with no code.
                    fragment.loadListener?.onFailure()
                }
            }
        }

        // Each key written here is read back under the same name in initData.
        @JvmStatic
        fun newInstance(
            workspaceId: String,
            tableId: String,
            rowId: String,
            symmetricColumnId: String,
            subFields: ArrayList<TaskColumnConfig>,
            secondLevelReadonly: Boolean,
        ): RecordDetailFragment {
            val fragment = RecordDetailFragment()
            val args = Bundle()
            args.putString("arg_table_id", tableId)
            args.putString("arg_row_id", rowId)
            args.putString("arg_workspace_id", workspaceId)
            args.putString("arg_symmetric_column_id", symmetricColumnId)
            args.putSerializable("arg_sub_fields", subFields)
            args.putSerializable("arg_second_level_readonly", secondLevelReadonly)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Missing string arguments fall back to empty strings.
     */
    override fun initData() {
        arguments?.let {
            rowIds.clear()
            tableId = it.getString("arg_table_id", "")
            rowId = it.getString("arg_row_id", "")
            workspaceId = it.getString("arg_workspace_id", "")
            if (!TextUtils.isEmpty(rowId)) {
                rowIds.add(rowId)
            }
            symmetricColumnId = it.getString("arg_symmetric_column_id", "")
            // If the list is absent or is not a List, an empty list is used, so taskColumnConfigs
            // is cleared and stays empty.
            val configs = it.getSerializable("arg_sub_fields") as? List<TaskColumnConfig> ?: mutableListOf()
            taskColumnConfigs.clear()
            taskColumnConfigs.addAll(configs)
            isRefreshPending = it.getBoolean("arg_second_level_readonly")
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The boolean and symmetricColumnId are passed straight through to the view model together
        // with the one-element or empty row id list.
        detailViewModel.loadCells(workspaceId, tableId, rowIds, true,  symmetricColumnId)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // The observer is tied to this fragment's lifecycle and is registered only after lazy
        // loading has finished.
        detailViewModel.cellItems.observe(this) {
            onDetailStateChanged(
                this,
                it
            )
        }

    }

    override fun setupViews() {
        super.setupViews()
        // The adapter receives this fragment as two of its callbacks, and receives the shared
        // download flag.
        adapter = CellAdapter(requireActivity(), tipListener, this, this, downloadAllowed)
        binding.recyclerView.adapter=adapter
        recyclerView=binding.recyclerView
    }

    override fun hideLoading() {
        detailViewModel.widgetState.value = PageState.CONTENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity does not implement LoadCallback, loadListener stays null and the load
        // callbacks above do nothing.
        if (activity is LoadCallback<*>) {
            loadListener = activity as LoadCallback<CellItemData>?
        }
    }

    override fun showLoading() {
        detailViewModel.widgetState.value = PageState.MORE_LOADING
    }

    /**
     * Every change notifies the listener, but only user edits to column 0 also report a new title.
     */
    override fun onValueChanged(colIndex: Int, text: String, userInput: Boolean) {
        super.onValueChanged(colIndex, text, userInput)
        tupleChangeListener.onCellChanged()
        if (userInput) {
            if (colIndex == 0) {
                tupleChangeListener.onTitleChanged(text)
            }
        }
    }

    override fun postColumnScroll(dx: Int) {
        tupleChangeListener.onColumnScroll(dx)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTupleDetailBinding {
        return FragmentTupleDetailBinding.inflate(inflater, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHiddenColumns(event: ShowHiddenColumnsEvent) {
        // Events are posted with an activity hash code, so only the fragment hosted by the
        // matching activity reacts.
        if (activity?.hashCode() == event.activityHashCode) {
            postColumnScroll(event.position)
        }
    }

    override fun onStart() {
        super.onStart()
        started = true
        trackPageShow()
    }

    /**
     * Called from both onStart and setUserVisibleHint, so the event is sent by whichever of the
     * two calls finds both flags already true. Failures while building or sending the event are
     * logged and not rethrown.
     */
    private fun trackPageShow() {
        if (!started || !visibleToUser) return
        try {
            val params = JSONObject()
            params.put("type", EventType.page_show)
            params.put("sub_page", "detail")
            TrackerCenter.INSTANCE.trackInfo("view_record_detail_sub_page", params)
        } catch (e: Exception) {
            Logger.d("TupleDetailFragment", e)
        }
    }

    /**
     * Called when the fragment's visibility to the user changes.
     */
    override fun setUserVisibleHint(visibleToUser: Boolean) {
        super.setUserVisibleHint(visibleToUser)
        this.visibleToUser = visibleToUser
        trackPageShow()
    }

    override fun onFragmentsUpdated() {
        // If validation fails, an error tip is shown and no update is sent. When the hidden header
        // exists and any hidden item has showRequired set, the adapter's setHiddenColumnsVisible
        // is called with false.
        if (!validateRequired()) {
            tipListener.onItemSelected(R.drawable.ic_tip_error, BaseApplication.application.getString(R.string.task_update_failure))
            if (hiddenHeaderItem==null) return
            var expanded=false
            for (item in hiddenItems) {
                if (item.showRequired) {
                    expanded = true
                    break
                }
            }
            if (expanded) adapter.setHiddenColumnsVisible(false)
            return
        }
        // Sends visible and, where present, hidden cells in the same order as they appear in the
        // adapter.
        taskViewModel.updateRow(workspaceId, tableId, rowId, rowDataCopy)
    }

    override fun shouldRefreshRows() = false

}
