/*
 * Shows a paged, searchable list of reference records for one column and reports a single pick, or
 * a clear, to a listener. newInstance packs ids into arguments, onCreate reads them back and seeds
 * the activity-scoped selection model, and setupAdapter wires the list and starts loading. Loading
 * takes one of two paths: with the direct ids it refreshes at once; with foreign ids it first
 * fetches the foreign table's columns, resolves the target ids from the column's type options,
 * then refreshes. Observers registered in loadData route loading, error and success states to the
 * base list and the adapter.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SubTableTypeOption
import app.base.BaseListFragment
import app.base.HeightMode
import app.node.binding.DialogSingleReferenceBinding
import app.node.serialization.GsonHelper
import app.ui.picker.ReferencePagedAdapter
import app.util.DisplayUtils
import app.util.Logger
import app.viewmodel.ReferenceColumnViewModel
import app.viewmodel.ReferenceListViewModel
import app.viewmodel.SubTableViewModel
import app.widget.LoadMoreAdapter
import app.widget.OnItemClickListener
import app.widget.SpacingItemDecoration

class ReferenceSelectDialogFragment : BaseListFragment<DialogSingleReferenceBinding, ReferenceTypeData>() {
    /**
     * Callback for the host; onReferenceSelected receives null when the tapped row was already
     * selected, meaning the choice is cleared.
     */
    interface ReferenceSelectListener {
        fun onReferenceSelected(selected: ReferenceTypeData?)
        fun onDismissed()
    }

    /**
     * Set in onCreate from the parent fragment first, else the activity; stays null if neither
     * implements the interface, and every callback is then skipped.
     */
    private var listener: ReferenceSelectListener? = null

    private var title = ""
    /**
     * These three ids start from the arguments but are overwritten by the foreign-column lookup in
     * loadData before a refresh.
     */
    private var workspaceId: String = ""
    private var tableId: String = ""
    private var columnId: String = ""
    private var foreignWorkspaceId: String = ""
    private var foreignTableId: String = ""
    private var foreignColumnId: String = ""

    private val referenceViewModel: ReferenceColumnViewModel by viewModels()
    private val foreignTableViewModel: SubTableViewModel by viewModels()
    /**
     * Activity-scoped, so the selection list and filter outlive this dialog; onCreate resets both
     * on each creation.
     */
    private val selectionViewModel: ReferenceListViewModel by activityViewModels()

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SELECT_LIST = "arg_select_list"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_TABLE_ID = "arg_table_id"
        private const val ARG_COLUMN_ID = "arg_column_id"
        private const val ARG_FOREIGN_WORKSPACE_ID = "arg_foreign_workspace_id"
        private const val ARG_FOREIGN_TABLE_ID = "arg_foreign_table_id"
        private const val ARG_FOREIGN_COLUMN_ID = "arg_foreign_column_id"

        // Empty ids are left out of the bundle, so onCreate reads them back as "" through its
        // defaults; the selected list is stored only when workspaceId is non-empty, otherwise
        // onCreate clears the selection.
        fun newInstance(
            selectedList: ArrayList<ReferenceTypeData>, title: String = "",
            workspaceId: String, tableId: String, columnId: String,
            foreignWorkspaceId: String = "", foreignTableId: String = "",
            foreignColumnId: String = ""
        ): ReferenceSelectDialogFragment {
            val fragment = ReferenceSelectDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            if (!TextUtils.isEmpty(workspaceId)) {
                args.putSerializable(ARG_SELECT_LIST, selectedList)
                args.putString(ARG_WORKSPACE_ID, workspaceId)
            }
            if (!TextUtils.isEmpty(columnId)) {
                args.putString(ARG_COLUMN_ID, columnId)
            }
            if (!TextUtils.isEmpty(tableId)) {
                args.putString(ARG_TABLE_ID, tableId)
            }

            if (!TextUtils.isEmpty(foreignWorkspaceId)) {
                args.putString(ARG_FOREIGN_WORKSPACE_ID, foreignWorkspaceId)
            }
            if (!TextUtils.isEmpty(foreignTableId)) {
                args.putString(ARG_FOREIGN_TABLE_ID, foreignTableId)
            }
            if (!TextUtils.isEmpty(foreignColumnId)) {
                args.putString(ARG_FOREIGN_COLUMN_ID, foreignColumnId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // title is already filled because onCreate runs before the view is created.
        this.mBinding.dialogTitle.text = title
        this.mBinding.dialogCancel.setOnClickListener { dismiss() }
        // Each search text change goes to the view model; the filterLiveData observer in loadData
        // forwards it to the adapter.
        this.mBinding.searchLayout.addSearchTextListener {
            selectionViewModel.setFilter(it)
        }
    }

    /**
     * The result arrives in the columnsState observer, which looks for foreignColumnId among the
     * returned columns.
     */
    fun loadForeignRecords() {
        foreignTableViewModel.loadColumns(foreignWorkspaceId, foreignTableId)
    }


    override fun onDismiss() {
        super.onDismiss()
        if (listener != null) {
            listener!!.onDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener-implementing parent fragment takes priority over the activity.
        if (parentFragment is ReferenceSelectListener) {
            listener = parentFragment as ReferenceSelectListener
        } else if (activity is ReferenceSelectListener) {
            listener = activity as ReferenceSelectListener
        }

        val args = arguments
        if (args != null) {
            title = args.getString(ARG_TITLE) ?: ""
            // The safe cast yields null when the key is missing or holds another type.
            val l: ArrayList<ReferenceTypeData>? =
                args.getSerializable(ARG_SELECT_LIST) as? ArrayList<ReferenceTypeData>
            if (l != null && args.containsKey(ARG_SELECT_LIST)) {
                selectionViewModel.setReferences(l, false)
            } else {
                selectionViewModel.clearReferences()
            }
            // Because the model is activity-scoped, a filter left by an earlier dialog would
            // otherwise still apply.
            selectionViewModel.setFilter("")
            workspaceId = args.getString(ARG_WORKSPACE_ID, "")
            tableId = args.getString(ARG_TABLE_ID, "")
            columnId = args.getString(ARG_COLUMN_ID, "")
            foreignWorkspaceId = args.getString(ARG_FOREIGN_WORKSPACE_ID, "")
            foreignTableId = args.getString(ARG_FOREIGN_TABLE_ID, "")
            foreignColumnId = args.getString(ARG_FOREIGN_COLUMN_ID, "")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSingleReferenceBinding {
        return DialogSingleReferenceBinding.inflate(inflater, container, false)
    }

    override fun createStateLayout(binding: DialogSingleReferenceBinding): MultiStateLayout {
        return mBinding.multiStateLayout
    }

    override fun getSheetMode(): HeightMode {
        return HeightMode.MAX
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogSingleReferenceBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun setupAdapter() {
        super.setupAdapter()

        // Fifty rows per page, matching the size set in createAdapter.
        pager.setPageSize(50)
        this.mBinding.recyclerView.setAdapter(this.adapter)
        this.mBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtils.dp2px(8f), 0
            )
        )
        // Animations are zeroed and change animations turned off, so rebinds after
        // notifyDataSetChanged show at once without animation.
        mBinding.recyclerView.itemAnimator?.addDuration = 0
        mBinding.recyclerView.itemAnimator?.changeDuration = 0
        mBinding.recyclerView.itemAnimator?.moveDuration = 0
        mBinding.recyclerView.itemAnimator?.removeDuration = 0
        if (mBinding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (mBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        this.adapter.setItemClickListener(object : OnItemClickListener<ReferenceTypeData> {
            override fun onItemClick(view: View?, position: Int, data: ReferenceTypeData) {
                // Clicking an already selected reference clears the selection
                val shouldRemove = selectionViewModel.references.filter { it.id == data.id }.isNotEmpty()
                if (shouldRemove) {
                    listener?.onReferenceSelected(null)

                } else {
                    listener?.onReferenceSelected(data)
                }
                dismiss()
            }
        })


        // The direct load runs only when all three ids are non-empty; if the foreign ids are also
        // complete, both paths start.
        if (!TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(tableId) && !TextUtils.isEmpty(columnId)) {
            onRefresh()
        }
        // All three foreign ids are needed; with any of them empty, no foreign lookup happens.
        if (!TextUtils.isEmpty(foreignWorkspaceId) && !TextUtils.isEmpty(foreignTableId) && !TextUtils.isEmpty(foreignColumnId)) {
            loadForeignRecords()
        }
    }

    override fun createAdapter(): LoadMoreAdapter<ReferenceTypeData> {
        // The pager starts with no further pages and a page size of 50 before the adapter is built
        // around it.
        pager.setHasMore(false)
        pager.setPageSize(50)
        // The adapter gets the view model's current selection list together with the shared pager.
        return ReferencePagedAdapter(
            requireContext(),
            pager,
            selectionViewModel.references
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadData() {
        // While loading, the first page shows the full loading state, and a later page only ends
        // the load-more indicator; errors go to the base onResultLoaded and successes replace the
        // list data.
        referenceViewModel.columnLiveData.observe(this) { listResource ->
            if (listResource.isLoading) {
                if (pager.isFirstPage()) {
                    showLoading()
                } else {
                    onLoadMoreComplete()
                }
            } else if (listResource.isError) {
                onResultLoaded(listResource)
            } else if (listResource.isSuccess) {
                updateList(listResource.data)
            }
        }

        // Any change to the selection redraws every row.
        selectionViewModel.referencesLiveData.observe(this) {
            adapter.notifyDataSetChanged()
        }
        selectionViewModel.filterLiveData.observe(this) {
            (adapter as ReferencePagedAdapter).updateFilter(it)
        }

        // Resolves the referenced table from the foreign column's type options, then loads its records
        foreignTableViewModel.columnsState.observe(this) {
            // This shows the same loading state as the direct path.
            if (it.isLoading) {
                showLoading()
            } else if (it.isError) {
                showError()
                errorLayout?.setErrorMsg(R.string.loading_error)
                // Retry is attached only here; the other error branches below show the message
                // with no retry listener.
                errorLayout?.setOnRetryListener { loadForeignRecords() }
            } else if (it.isSuccess) {
                val pair = it.data
                if (pair == null) {
                    showError()
                    errorLayout?.setErrorMsg(R.string.loading_error)
                } else {
                    // pair.second holds the foreign table's columns; the one whose id equals
                    // foreignColumnId holds the reference options.
                    val column = pair.second.find { c ->
                        c.id == foreignColumnId
                    }
                    if (column == null) {
                        showError()
                        errorLayout?.setErrorMsg(R.string.loading_error)
                        return@observe
                    }
                    var option: SubTableTypeOption? = null
                    // typeOptions is serialized to JSON and parsed back as SubTableTypeOption,
                    // turning whatever object it holds into the typed option; any exception,
                    // including a null typeOptions hitting !!, is logged and leaves option null.
                    try {
                        option = GsonHelper.instance.fromJson(
                            GsonHelper.instance.toJson(column.typeOptions!!),
                            SubTableTypeOption::class.java
                        )
                    } catch (e: Exception) {
                        Logger.d("RecordReferenceCellItem", e)
                    }
                    if (option != null) {
                        // The dialog now targets the foreign workspace and table through the
                        // symmetric column, so onRefresh loads the referenced table's records.
                        workspaceId = option.foreignWorkspaceId
                        tableId = option.foreignTableId
                        columnId = option.symmetricColumnId
                        onRefresh()
                    } else {
                        showError()
                        errorLayout?.setErrorMsg(R.string.loading_error)
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // The request is issued only when pager.tryStartLoad() returns true; otherwise the call
        // does nothing.
        if (pager.tryStartLoad()) {
            referenceViewModel.loadReferences(
                workspaceId,
                tableId,
                columnId,
                pager
            )
        }
    }

    override fun onLoadMore() {
        // This is gated on pager.tryStartRefresh(), and the same loadReferences call fetches the
        // next page through the shared pager.
        if (pager.tryStartRefresh()) {
            referenceViewModel.loadReferences(
                workspaceId,
                tableId,
                columnId,
                pager
            )
        }
    }
}
