/*
 * Shows a full-height list dialog where the user toggles references on and off and then confirms
 * the chosen set. The selection lives in an activity-scoped view model, so the paged candidate
 * list on the first tab and the selected-only list on the second tab read and change the same
 * references, and live-data observers keep each view in step. Candidates load in one of two ways.
 * The direct way uses the workspace, table and column ids passed in. When foreign ids are given,
 * the dialog first loads the foreign table's columns, reads the matching column's options and
 * switches to that column's foreign table and symmetric column. Arguments are read in onCreate,
 * and setupAdapter only starts a load when the id fields it reads are filled.
 */
package app.dialog

import app.ui.picker.ReferenceListAdapter
import app.ui.picker.ReferencePagedAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseListFragment
import app.base.HeightMode
import com.google.android.material.tabs.TabLayout
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SubTableTypeOption
import app.node.binding.DialogReferenceBinding
import app.node.serialization.GsonHelper
import app.util.DisplayUtils
import util.Logger
import util.show
import app.viewmodel.ReferenceColumnViewModel
import app.viewmodel.ReferenceListViewModel
import app.viewmodel.SubTableViewModel
import app.widget.LoadMoreAdapter
import app.widget.SpacingItemDecoration

class ReferenceDialogFragment : BaseListFragment<DialogReferenceBinding, ReferenceTypeData>() {
    /**
     * columnViewModel loads candidate references page by page, while referenceViewModel only loads
     * the foreign table's columns for the foreign path.
     */
    private val columnViewModel by viewModels<ReferenceColumnViewModel>()
    private val referenceViewModel by viewModels<SubTableViewModel>()

    private var selectListener: ReferenceSelectListener? = null
    /**
     * Scoped to the activity, so the selection and filter outlive this dialog; onCreate seeds or
     * clears them on each open.
     */
    private val selectionViewModel by activityViewModels<ReferenceListViewModel>()
    private lateinit var selectAdapter: ReferenceListAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogReferenceBinding {
        return DialogReferenceBinding.inflate(inflater, container, false)
    }

    override fun getSheetMode(): HeightMode {
        return HeightMode.MAX
    }

    override fun createStateLayout(binding: DialogReferenceBinding): MultiStateLayout {
        return binding.multiStateLayout
    }

    /**
     * Forwards the close to the listener, if any, after the base handling.
     */
    override fun onDismiss() {
        super.onDismiss()
        selectListener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.run {
            dialogTitle.text = title
            // Hands the current selection to the listener before closing; with no listener the
            // button only closes the dialog.
            dialogConfirm.setOnClickListener {
                selectListener?.onReferenceSelected(selectionViewModel.references)
                dismiss()
            }
            recordTabs.show()
            // Position 0 shows the paged candidates and any other tab shows the selection; the
            // selected list is rebuilt from the view model before each swap, so it reflects
            // toggles made on the first tab.
            recordTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.also {
                        if (it.position == 0) {
                            recyclerView.swapAdapter(adapter, true)
                        } else {
                            selectAdapter.replaceItems(selectionViewModel.references)
                            recyclerView.swapAdapter(selectAdapter, true)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // Sets the count once from the seeded selection; the observer below updates it on
            // every change, so adding a third reference makes the tab show 3.
            recordTabs.getTabAt(1)?.setText(
                BaseApplication.getInstance().getString(
                    R.string.tuple_tab_selected,
                    selectionViewModel.references.size,
                ),
            )

            selectionViewModel.referencesLiveData.observe(this@ReferenceDialogFragment) { list ->
                recordTabs.getTabAt(1)?.text =
                    BaseApplication.getInstance().getString(R.string.tuple_tab_selected, list.size)
            }

            // Builds selectAdapter, which the tab listener and the filter observer in loadData
            // use; it is lateinit, so using it before this call throws.
            setupSelectAdapter()

            // Search text goes to the shared filter, and the filter observer in loadData applies
            // it to both adapters.
            searchLayout.addSearchTextListener { text ->
                this@ReferenceDialogFragment.selectionViewModel.setFilter(text)
            }
        }
    }

    /**
     * Builds the adapter for the selected-items tab. A tap toggles the row: an id not yet selected
     * is added and a selected one is removed, then the list is rebuilt from the selection so a
     * removed row disappears at once.
     */
    private fun setupSelectAdapter() {
        selectAdapter = ReferenceListAdapter(requireContext(), selectionViewModel.references).apply {
            replaceItems(selectionViewModel.references)
            setItemClickListener { _, _, data ->
                if (selectionViewModel.references.filter { it.id == data.id }.isEmpty()) {
                    selectionViewModel.addReference(data)
                } else {
                    selectionViewModel.removeReference(data.id)
                }
                replaceItems(selectionViewModel.references)
            }
        }
    }

    /**
     * The result arrives in the columnsState observer set up in loadData, which also uses this
     * method as its retry action.
     */
    private fun openForeignTable() {
        referenceViewModel.loadColumns(foreignWorkspaceId, foreignTableId)
    }

    /**
     * Filled from arguments in onCreate and left empty when a key is absent; the foreign path in
     * loadData overwrites workspaceId, tableId and columnId with the target named in the foreign
     * column's options.
     */
    private var title = ""
    private var workspaceId = ""
    private var tableId = ""
    private var columnId = ""
    private var foreignWorkspaceId = ""
    private var foreignTableId = ""
    private var foreignColumnId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment takes priority over the activity; if neither implements the
        // interface, selectListener stays null and confirm only closes.
        if (parentFragment is ReferenceSelectListener) {
            selectListener = parentFragment as ReferenceSelectListener
        } else if (activity is ReferenceSelectListener) {
            selectListener = activity as ReferenceSelectListener
        }
        arguments?.also { bundle ->
            title = bundle.getString(ARG_TITLE) ?: ""
            // A selection is seeded only when the key is present and holds an ArrayList;
            // newInstance stores the list only with a non-empty workspaceId, so an empty
            // workspaceId passed there opens with a cleared selection.
            bundle.getSerializable(ARG_SELECT_LIST).let {
                if (it is ArrayList<*> && bundle.containsKey(ARG_SELECT_LIST)) {
                    selectionViewModel.setReferences(it as ArrayList<ReferenceTypeData>, true)
                } else {
                    selectionViewModel.clearReferences()
                }
            }
            // Clears any filter left in the activity-scoped view model by an earlier open.
            selectionViewModel.setFilter("")
            workspaceId = bundle.getString(ARG_WORKSPACE_ID, "")
            tableId = bundle.getString(ARG_TABLE_ID, "")
            columnId = bundle.getString(ARG_COLUMN_ID, "")
            foreignWorkspaceId = bundle.getString(ARG_FOREIGN_WORKSPACE_ID, "")
            foreignTableId = bundle.getString(ARG_FOREIGN_TABLE_ID, "")
            foreignColumnId = bundle.getString(ARG_FOREIGN_COLUMN_ID, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogReferenceBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun setupAdapter() {
        super.setupAdapter()
        pager.setPageSize(500)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = DisplayUtils.dpToPx(8.0f),
                headFootCount = 0,
            ),
        )
        // Zeroing every animator duration and turning off change animations makes the
        // notifyDataSetChanged redraws after each toggle and filter change appear at once.
        mBinding.recyclerView.itemAnimator?.addDuration = 0
        mBinding.recyclerView.itemAnimator?.changeDuration = 0
        mBinding.recyclerView.itemAnimator?.moveDuration = 0
        mBinding.recyclerView.itemAnimator?.removeDuration = 0
        if (mBinding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (mBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Same toggle rule as the selected tab; the list is not rebuilt here because the
        // referencesLiveData observer in loadData redraws this adapter.
        adapter.setItemClickListener { _, _, data ->
            if (selectionViewModel.references.filter { it.id == data.id }.isEmpty()) {
                selectionViewModel.addReference(data)
            } else {
                selectionViewModel.removeReference(data.id)
            }
        }
        // The direct path needs all three ids; if any is missing, nothing loads unless the foreign
        // path later supplies them. If all six ids are given, both paths start.
        if (!TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(tableId) && !TextUtils.isEmpty(columnId)) {
            onRefresh()
        }
        if (!TextUtils.isEmpty(foreignWorkspaceId) && !TextUtils.isEmpty(foreignTableId) && !TextUtils.isEmpty(foreignColumnId)) {
            // Select foreign table
            openForeignTable()
        }
    }

    /**
     * Paging starts with no further pages and a size of 50, and the adapter receives the shared
     * selection list along with the pager.
     */
    override fun createAdapter(): LoadMoreAdapter<ReferenceTypeData> {
        pager.setHasMore(false)
        pager.setPageSize(50)
        return ReferencePagedAdapter(
            requireContext(),
            pager,
            selectionViewModel.references,
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadData() {
        // A loading state on the first page shows the full loader, while on later pages it ends
        // the load-more state instead; errors go to onResultLoaded and data goes to updateList.
        columnViewModel.columnLiveData.observe(this) { resource ->
            if (resource.isLoading) {
                if (pager.isFirstPage()) {
                    showLoading()
                } else {
                    onLoadMoreComplete()
                }
            } else if (resource.isError) {
                onResultLoaded(resource)
            } else if (resource.isSuccess) {
                updateList(resource.data)
            }
        }
        selectionViewModel.referencesLiveData.observe(this) {
            adapter.notifyDataSetChanged()
        }
        // Filter changes reach both adapters, so switching tabs keeps the same filtering.
        selectionViewModel.filterLiveData.observe(this) {
            (adapter as ReferencePagedAdapter).updateFilter(it)
            selectAdapter.updateFilter(it)
        }
        // Three cases end in the same error view: no data, no column with foreignColumnId, or
        // options that fail to convert. Only a failed load gets a retry action.
        referenceViewModel.columnsState.observe(this) { resource ->
            if (resource.isLoading) {
                showLoading()
            } else if (resource.isError) {
                showError()
                errorLayout?.setErrorMsg(R.string.loading_error)
                errorLayout?.setOnRetryListener { openForeignTable() }
            } else if (resource.isSuccess) {
                if (resource.data != null) {
                    val foreignColumn = resource.data!!.second.find { it.id == foreignColumnId }
                    if (foreignColumn != null) {
                        // Round-trips typeOptions through JSON to read them as SubTableTypeOption;
                        // a null typeOptions throws at the double-bang, and like a parse failure
                        // it is logged and yields null.
                        val option = try {
                            GsonHelper.getInstance().fromJson(
                                GsonHelper.getInstance().toJson(foreignColumn.typeOptions!!),
                                SubTableTypeOption::class.java,
                            )
                        } catch (e: Exception) {
                            Logger.error("RecordReferenceCellItem", e)
                            null
                        }
                        // For example, options naming foreign workspace W, table T and symmetric
                        // column C make the candidate list load the references of column C in
                        // table T of W.
                        if (option != null) {
                            workspaceId = option.foreignWorkspaceId
                            tableId = option.foreignTableId
                            columnId = option.symmetricColumnId
                            onRefresh()
                        } else {
                            showError()
                            errorLayout?.setErrorMsg(R.string.loading_error)
                        }
                    } else {
                        showError()
                        errorLayout?.setErrorMsg(R.string.loading_error)
                    }
                } else {
                    showError()
                    errorLayout?.setErrorMsg(R.string.loading_error)
                }
            }
        }
    }

    /**
     * Loads only when the pager's check allows it, passing the current ids and the pager to
     * loadReferences; onLoadMore below uses the same call behind its own pager check.
     */
    override fun onRefresh() {
        if (pager.tryStartLoad()) {
            columnViewModel.loadReferences(workspaceId, tableId, columnId, pager)
        }
    }

    override fun onLoadMore() {
        if (pager.tryStartRefresh()) {
            columnViewModel.loadReferences(workspaceId, tableId, columnId, pager)
        }
    }

    /**
     * Implemented by the parent fragment or activity; onDismissed has an empty default, so
     * implementers may ignore it.
     */
    interface ReferenceSelectListener {
        fun onReferenceSelected(list: List<ReferenceTypeData>)

        fun onDismissed() {}
    }

    companion object Factory {
        /**
         * Only non-empty ids go into the bundle, and onCreate falls back to empty strings for the
         * rest. The selected list is stored together with workspaceId and is dropped when
         * workspaceId is empty.
         */
        fun newInstance(
            selectedList: ArrayList<ReferenceTypeData>,
            title: String = "",
            workspaceId: String,
            tableId: String,
            columnId: String,
            foreignWorkspaceId: String = "",
            foreignTableId: String = "",
            foreignColumnId: String = "",
        ): ReferenceDialogFragment {
            return ReferenceDialogFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putString(ARG_TITLE, title)
                    if (!TextUtils.isEmpty(workspaceId)) {
                        bundle.putSerializable(ARG_SELECT_LIST, selectedList)
                        bundle.putString(ARG_WORKSPACE_ID, workspaceId)
                    }
                    if (!TextUtils.isEmpty(columnId)) {
                        bundle.putString(ARG_COLUMN_ID, columnId)
                    }
                    if (!TextUtils.isEmpty(tableId)) {
                        bundle.putString(ARG_TABLE_ID, tableId)
                    }

                    if (!TextUtils.isEmpty(foreignWorkspaceId)) {
                        bundle.putString(ARG_FOREIGN_WORKSPACE_ID, foreignWorkspaceId)
                    }
                    if (!TextUtils.isEmpty(foreignTableId)) {
                        bundle.putString(ARG_FOREIGN_TABLE_ID, foreignTableId)
                    }
                    if (!TextUtils.isEmpty(foreignColumnId)) {
                        bundle.putString(ARG_FOREIGN_COLUMN_ID, foreignColumnId)
                    }
                }
            }
        }

        /**
         * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
         * them back.
         */
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SELECT_LIST = "arg_select_list"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_TABLE_ID = "arg_table_id"
        private const val ARG_COLUMN_ID = "arg_column_id"

        private const val ARG_FOREIGN_WORKSPACE_ID = "arg_foreign_workspace_id"
        private const val ARG_FOREIGN_TABLE_ID = "arg_foreign_table_id"
        private const val ARG_FOREIGN_COLUMN_ID = "arg_foreign_column_id"
    }
}
