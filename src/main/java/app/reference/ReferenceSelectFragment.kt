/*
 * Builds a blank form from a table's columns, lets the user fill it in, and submits the cells as a
 * new row. On success it hands the new row id and a display label back to the host activity.
 * Arguments go into a Bundle in newInstance and are read back in initData. onLazyLoad asks for the
 * columns, and onLazyLoadFinished subscribes to both the column state and the submit state.
 * loadColumns fills rowDataCopy, which is shown, submitted by onSaveClick and read again by
 * onSubmitState to build the label.
 */
package app.reference

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.norlavik.android.app.base.ui.BaseActivity
import app.cell.CellAdapter
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.EntityRole
import app.navigation.Resource
import com.norlavik.android.app.node.R
import app.node.binding.FragmentAddSubTableBinding
import app.callback.LoadCallback
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TableColumn
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.provider.model.TextCellItem
import app.ui.LoginTipHelper
import app.util.hide
import app.util.makeInvisible
import app.util.show
import app.viewmodel.SubTableViewModel

/**
 * Fragment for adding a record. The column named by symmetricColumnId is kept out of the visible
 * cells and filled with the parent row id only at save time.
 */
class ReferenceSelectFragment : CellFragment<FragmentAddSubTableBinding>() {
    private val viewModel: SubTableViewModel by viewModels()
    private var resultListener: LoadCallback<List<BaseCellItem>>? = null
    /**
     * Stays null until loadColumns finds a reference cell whose id equals symmetricColumnId. It is
     * never added to rowDataCopy.
     */
    private var symmetricCellItem: RecordReferenceCellItem? = null

    private var columnId: String = ""
    /**
     * Passed back unchanged in the result intent. Before initData runs it holds -1.
     */
    private var position: Int = -1;
    private var parentRowId: String = ""
    private var symmetricColumnId: String = ""

    companion object {
        @JvmStatic
        fun newInstance(
            workspaceId: String,
            tableId: String,
            columnId: String,
            symmetricColumnId: String,
            position: Int,
            parentRowId: String,
            subFields: ArrayList<TaskColumnConfig>
        ): ReferenceSelectFragment {
            // These argument keys must match the ones read in initData; a mismatched key silently
            // yields an empty default.
            val fragment = ReferenceSelectFragment()
            val args = Bundle()
            args.putString("arg_workspace_id", workspaceId)
            args.putString("arg_node_id", tableId)
            args.putString("arg_column_id", columnId)
            args.putString("arg_symmetric_column_id", symmetricColumnId)
            args.putString("arg_parent_row_id", parentRowId)
            args.putSerializable("arg_sub_fields", subFields)
            args.putInt("arg_position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddSubTableBinding {
        return FragmentAddSubTableBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        arguments?.let {
            workspaceId = it.getString("arg_workspace_id") ?: ""
            tableId = it.getString("arg_node_id") ?: ""
            columnId = it.getString("arg_column_id") ?: ""
            // Bundle.getInt returns 0 when the key is missing, so a fragment built without
            // newInstance reports position 0, not -1.
            position = it.getInt("arg_position")
            parentRowId = it.getString("arg_parent_row_id") ?: ""
            symmetricColumnId =
                it.getString("arg_symmetric_column_id") ?: ""
            val config = it.getSerializable("arg_sub_fields")
            // The cast is unchecked because of generic erasure. A missing value, or one that is
            // not a List, gives an empty config list.
            val list = config as? List<TaskColumnConfig> ?: arrayListOf()
            // Clearing first keeps a repeated initData from duplicating the configs.
            taskColumnConfigs.clear()
            taskColumnConfigs.addAll(list)
        }
    }

    override fun setupViews() {
        // The binding's views are assigned to the inherited fields before super.setupViews() is
        // called.
        recyclerView = mBinding.recyclerView
        listener = mBinding.messageLayout
        super.setupViews()
        mBinding.taskCloseButton.setOnClickListener(this::onCloseClick)
        mBinding.confirmButton.setOnClickListener(this::onSaveClick)
        // Starting state of the confirm button: label visible, spinner hidden. onSubmitState swaps
        // the two while a submit is in flight.
        mBinding.buttonText.show()
        mBinding.buttonProgressBar.makeInvisible()
    }

    /**
     * Handles the save result. Loading swaps the button to its spinner, and error restores the
     * button and shows a message. Success with a non-empty row id ends the activity with
     * RESULT_OK.
     */
    private fun onSubmitState(result: Resource<String>) {
        if (result.isLoading) {
            showLoading()
            mBinding.buttonText.makeInvisible()
            mBinding.buttonProgressBar.show()
        } else if (result.isError) {
            hideLoading()
            // A non-zero code is passed as the message resource. Zero falls back to the generic
            // network error string.
            val errorMsg = result.code
            if (errorMsg != 0) {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    errorMsg
                )
            } else {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.loading_network_error
                )
            }
            mBinding.buttonText.show()
            mBinding.buttonProgressBar.makeInvisible()
        } else if (result.isSuccess) {
            hideLoading()
            mBinding.buttonText.show()
            mBinding.buttonProgressBar.makeInvisible()
            var rowId = result.data
            // TextUtils.isEmpty is true for null as well. With no row id the button resets, but
            // the activity stays open and no result is set.
            if (!TextUtils.isEmpty(rowId)) {
                activity?.let {
                    // The label comes from the first form cell only. A reference cell with
                    // selected names A, B and C yields "A,B,C"; the index check keeps a trailing
                    // comma off the last name. Any other cell type yields "".
                    val data = when (val firstItem = rowDataCopy.firstOrNull()) {
                        is TextCellItem -> firstItem.text
                        is RecordReferenceCellItem -> {
                            StringBuilder().apply {
                                for (i in firstItem.selectedList.indices) {
                                    append(firstItem.selectedList[i].visibleName)
                                    if (i != firstItem.selectedList.size - 1) {
                                        append(",")
                                    }
                                }
                            }.toString()
                        }
                        else -> ""
                    }
                    val intent = Intent()
                    intent.putExtra("arg_column_id", columnId)
                    intent.putExtra("arg_position", position)
                    intent.putExtra(
                        "arg_new_row",
                        ReferenceTypeData(rowId!!, data)
                    );
                    it.setResult(Activity.RESULT_OK, intent);
                    it.finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set only when the host activity implements LoadCallback. The generic
        // type is unchecked and is trusted to be List<BaseCellItem>.
        if (activity is LoadCallback<*>) {
            resultListener = activity as LoadCallback<List<BaseCellItem>>
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Columns are requested only when the lazy load fires, not when the fragment is created.
        viewModel.loadColumns(workspaceId, tableId)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Both observers are registered after the lazy load starts. Each state change is routed to
        // its handler, with this fragment as lifecycle owner.
        tupleViewModel.cellUpdateResult.observe(this) { onSubmitState(it) }
        viewModel.columnsState.observe(this) { onColumnsState(it) }
    }

    private fun showFirstLoading() {
        mBinding.firstLoadingView.show()
        mBinding.moreLoadingView.hide()
    }

    override fun showLoading() {
        mBinding.firstLoadingView.hide()
        mBinding.moreLoadingView.show()
    }

    override fun hideLoading() {
        mBinding.firstLoadingView.hide()
        mBinding.moreLoadingView.hide()
    }

    /**
     * Both refresh hooks return false, turning off the base class's column and row refresh for
     * this form.
     */
    override fun shouldRefreshColumns(): Boolean {
        return false
    }

    override fun shouldRefreshRows(): Boolean {
        return false
    }

    /**
     * Column load handler. Success carries the caller's role and the columns; error shows the code
     * or the network message and hides the loaders.
     */
    private fun onColumnsState(result: Resource<Pair<EntityRole, MutableList<TableColumn>>>) {
        if (result.isLoading) {
            showFirstLoading()
        } else if (result.isError) {
            val errorMsg = result.code
            if (errorMsg != 0) {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    errorMsg
                )
            } else {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.loading_network_error
                )
            }
            hideLoading()
        } else if (result.isSuccess) {
            hideLoading()
            result.data?.let {
                loadColumns(it.first, it.second)
            }
        }
    }

    private fun loadColumns(role: EntityRole, columns: List<TableColumn>) {
        val rows = mutableListOf<BaseCellItem>()
        columns.forEach { column ->
            val id = column.id
            val name = column.name
            val type = column.type
            val sourceTableId = column.sourceTableId
            val typeOptions = column.typeOptions
            // The access string is matched against the enum names. Any other value, including an
            // unexpected case, becomes UNKNOWN__.
            val access = if (column.access == ColumnAccessPermission.READ_WRITE.name) {
                ColumnAccessPermission.READ_WRITE
            } else if (column.access == ColumnAccessPermission.READ.name) {
                ColumnAccessPermission.READ
            } else {
                ColumnAccessPermission.UNKNOWN__
            }
            val field = TableColumnField(
                typeOptions = typeOptions,
                name = name,
                type = type,
                access = access,
                sourceTableId = sourceTableId,
                id = id,
            )

            // Read-write columns are built with the ADMIN role, so they are editable whatever role
            // the user has. Other columns use the role the server returned.
            val cellItem = BaseCellItem.makeCell(
                field, if (field.access == ColumnAccessPermission.READ_WRITE) {
                    EntityRole.ADMIN
                } else {
                    role
                }
            )
            // The symmetric reference cell is kept aside and filled with the parent row on save
            if (field.id == symmetricColumnId && cellItem is RecordReferenceCellItem) {
                symmetricCellItem = cellItem
                // Leaves this lambda call only, acting as continue: the symmetric cell gets no
                // tableId or workspaceId and is not added to rows.
                return@forEach
            }
            if (cellItem is StatusCellItem) {
                // A status cell starts on its first option's id, or "" if it has no options. Every
                // other cell starts at null so the form is blank.
                cellItem.value = cellItem.optionsList.firstOrNull()?.statusId ?: ""
            } else {
                cellItem.value = null
            }
            cellItem.tableId = tableId
            cellItem.workspaceId = workspaceId
            rows.add(cellItem)
        }

        // The task config is applied to the built cells, and the result replaces rowDataCopy, the
        // list that is displayed and later submitted.
        val rowData = applyTaskConfig(rows)
        rowDataCopy.clear()
        rowDataCopy.addAll(rowData)
        // Downloads are enabled before the adapter is built with this flag.
        downloadAllowed.enabled = true
        adapter = CellAdapter(requireContext(), this, this, this, downloadAllowed)
        mBinding.recyclerView.adapter = adapter

        // Sub-table and reference cells are cached through the base class before the adapter
        // receives the list.
        for (item in rowDataCopy) {
            if (item is SubTableCellItem) {
                cacheSubTableItem(item)
            }
            if (item is RecordReferenceCellItem) {
                cacheRecordReference(item)
            }
        }
        adapter.replaceItems(rowDataCopy)
        // The host activity, if it is a LoadCallback, receives the same list instance the adapter
        // shows.
        resultListener?.onSuccess(rowDataCopy)
    }

    private fun onCloseClick(view: View) {
        (activity as? BaseActivity<*>)?.finish()
    }

    /**
     * Nothing is sent unless validateRequired() returns true.
     */
    private fun onSaveClick(view: View) {
        if (validateRequired()) {
            // A copy is submitted, so appending the symmetric cell does not add it to the
            // displayed rowDataCopy.
            val addRows = ArrayList<BaseCellItem>(rowDataCopy)
            symmetricCellItem?.let {
                // The symmetric cell is sent only when a parent row id was given, linking the new
                // row back to that parent. Otherwise it is dropped.
                if (!TextUtils.isEmpty(parentRowId)) {
                    val rows = arrayListOf(
                        ReferenceTypeData(parentRowId)
                    )
                    it.refreshData(rows)
                    addRows.add(it)
                }
            }
            // The outcome arrives through tupleViewModel.cellUpdateResult and is handled in
            // onSubmitState.
            tupleViewModel.updateCells(workspaceId, tableId, addRows)
        }
    }
}
