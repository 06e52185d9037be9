/*
 * Binds one sub-table cell in a record detail list, showing its linked rows, an edit toggle and an
 * add button according to the content and permission flags on a SubTableCellItem. bind() resets
 * the row, then bindState() picks a display mode, and the show helpers set each view's visibility
 * and, in content modes, add one row view per selected entry. Rows are added either through a
 * ReferenceDialogFragment, whose picks the parent fragment expands into items, or through an
 * ARouter route. Rows are deleted either through a parent fragment request or directly in the
 * local list. Each change ends in itemVisitor.updateSelectedList with this holder's position, and
 * isCommitting stays true while the change is pending.
 */
package app.cell

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.dialog.ReferenceDialogFragment
import app.node.binding.RecordReferenceWithEditBinding
import app.node.binding.TupleSubTableItemBinding
import app.reference.BaseTupleDetailFragment
import app.util.disable
import app.util.enable
import app.util.hide
import app.util.replaceHostFragment
import app.util.show
import app.callback.ItemSelectListener
import app.callback.TextProvider
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.alibaba.android.arouter.launcher.ARouter
import app.visitor.CellVisitor

/**
 * Depends on parentFragment for requests, dialog listener hosting, item names and redraws, and on
 * itemVisitor to receive every rebuilt selection list.
 */
class SubTableCellHolder constructor(
    binding: TupleSubTableItemBinding,
    listener: ItemSelectListener,
    private val parentFragment: BaseTupleDetailFragment<*>,
    private val itemVisitor: CellVisitor
) : BaseCellHolder<TupleSubTableItemBinding>(binding, listener) {

    /**
     * Keeps the constructor binding with its concrete type; every view access in this holder goes
     * through binding3.
     */
    private var binding3: TupleSubTableItemBinding = binding
    override fun bind(position: Int, item: BaseCellItem) {
        super.bind(position, item)
        // The cast throws ClassCastException if any item other than a SubTableCellItem is bound to
        // this holder.
        val rawItem = item as SubTableCellItem
        // The tip is hidden on every bind so that one shown for an earlier item does not carry
        // over; updateRequireTip may show it again in the add and edit modes.
        requireTipView = binding3.requireTip
        binding3.requireTip.hide()
        // A hidden item collapses the main layout and returns before any listeners, rows or mode
        // are bound.
        if (rawItem.isHidden) {
            binding3.mainContentLayout.hide()
            return
        } else {
            binding3.mainContentLayout.show()
        }
        headerBinding = binding3.tupleHeader
        // The label follows editMode: the finish text while editing and the edit text otherwise.
        // onEditModeToggle flips the flag and the redraw re-runs bind with the other label.
        if (rawItem.editMode) {
            binding3.tupleHeader.tupleEdit.setText(R.string.file_tuple_record_finish)
        } else {
            binding3.tupleHeader.tupleEdit.setText(R.string.file_tuple_record_edit)
        }

        // These listeners capture this bind's rawItem and replace the ones set when the holder
        // showed an earlier item.
        binding3.tupleHeader.tupleEdit.setOnClickListener {
            onEditModeToggle(rawItem, binding3.tupleHeader.tupleEdit)
        }
        binding3.tupleAddRecords.setOnClickListener {
            onReferenceAddClick(rawItem, item, binding3.tupleAddRecords)
        }

        // Old rows are removed before bindState, because the content show helpers append one row
        // per entry and would otherwise duplicate them on every rebind.
        binding3.tupleContent.removeAllViews()
        refresh()
        bindState(rawItem)
    }


    /**
     * Maps three flags to a mode. For example, hasContent true, hasEditPermission true and canEdit
     * false gives CONTENT_ONLY. hasContent false with permission but without canEdit gives
     * PLACEHOLDER_INPUT_DISABLE, and without permission it gives PLACEHOLDER_ONLY.
     */
    private fun bindState(item: SubTableCellItem) {
        val state = when {
            item.hasContent -> {
                if (item.hasEditPermission) {
                    if (item.canEdit) {
                        UserContentMode.CONTENT_EDIT_ADD
                    } else {
                        UserContentMode.CONTENT_ONLY
                    }
                } else {
                    UserContentMode.CONTENT_ONLY
                }
            }
            else -> {
                if (item.hasEditPermission) {
                    if (item.canEdit) {
                        UserContentMode.ADD_ONLY
                    } else {
                        UserContentMode.PLACEHOLDER_INPUT_DISABLE
                    }
                } else {
                    UserContentMode.PLACEHOLDER_ONLY
                }
            }
        }
        // All three click targets are wired in every mode, whichever of them the chosen mode
        // leaves visible.
        binding3.tupleEmptyLayout.setOnClickListener { onEmptyLayoutClick(it) }
        binding3.tupleContent.setOnClickListener { onContentLayoutClick(it) }
        binding3.lookupText.setOnClickListener { onLookupClick(it) }
        when (state) {
            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> {
                showPlaceholderInputDisabled()
            }

            UserContentMode.PLACEHOLDER_ONLY -> {
                showPlaceholderOnly()
            }
            // Only the modes that allow adding or editing call updateRequireTip, so the tip hidden
            // in bind can come back only there.
            UserContentMode.ADD_ONLY -> {
                item.showAddOnly()
                updateRequireTip()
            }
            UserContentMode.CONTENT_ONLY -> {
                item.showContentOnly()
            }

            UserContentMode.CONTENT_EDIT -> {
                item.showContentEdit()
                updateRequireTip()
            }

            UserContentMode.CONTENT_EDIT_ADD -> {
                item.showContentEditAdd()
                updateRequireTip()
            }
            else -> {}
        }
    }

    /**
     * All three click handlers ignore their view and end in onEditDisabledTipClick, so tapping any
     * of these areas gives the same tip.
     */
    private fun onEmptyLayoutClick(view: View) {
        onEditDisabledTipClick()
    }

    private fun onContentLayoutClick(view: View) {
        onEditDisabledTipClick()
    }

    private fun onLookupClick(view: View) {
        onEditDisabledTipClick()
    }

    /**
     * There is one instance per holder. It is registered on the parent fragment just before the
     * dialog opens and cleared on dismissal, an empty pick or a failed expansion. It reads
     * cellItem when it is called, not when the dialog opened.
     */
    private val referenceListener = object : ReferenceDialogFragment.ReferenceSelectListener {
        override fun onReferenceSelected(newList: List<ReferenceTypeData>) {
            val rawItem = cellItem as SubTableCellItem
            // An empty pick adds nothing; it only detaches the listener from the parent fragment.
            if (newList.isEmpty()) {
                parentFragment.clearReferenceListener()
                return
            }
            if (parentFragment.activity != null) {
                rawItem.isCommitting = true
                // The parent fragment turns the picked references into sub-table items.
                // isCommitting stays true until one of the two callbacks below runs.
                parentFragment.requestSubTableItems(
                    rawItem,
                    newList,
                    object : BaseTupleDetailFragment.ItemsSelectListener {

                        override fun onItemsSelected(subItems: List<ReferenceTypeData>) {
                            // New items are appended to a copy of the current selection, so
                            // existing entries keep their order. For example, [A, B] plus picked
                            // [C] sends [A, B, C] to the visitor. This code does not remove
                            // duplicates.
                            val itemList = ArrayList(rawItem.selectedList)
                            itemList.addAll(subItems)
                            itemVisitor.updateSelectedList(itemList, rawItem, position)
                            rawItem.isCommitting = false
                        }

                        override fun onItemsError(code: Int) {
                            // A forbidden error code shows the sub-table specific message, and any
                            // other code shows the generic network error, both with the error
                            // icon.
                            if (code == R.string.file_forbid_error) {
                                listener.onItemSelected(
                                    R.drawable.ic_tip_error,
                                    BaseApplication.application
                                        .getString(R.string.subtable_file_forbid_error)
                                )
                            } else {
                                listener.onItemSelected(
                                    R.drawable.ic_tip_error,
                                    BaseApplication.application
                                        .getString(R.string.loading_network_error)
                                )
                            }
                            parentFragment.clearReferenceListener()
                            rawItem.isCommitting = false
                        }

                    })
            }
        }

        override fun onDismissed() {
            parentFragment.clearReferenceListener()
        }

    }

    private fun onEditModeToggle(rawItem: SubTableCellItem, view: View) {
        // This changes only the model; the visible label and delete buttons change when the parent
        // redraws this position through bind.
        rawItem.editMode = !rawItem.editMode
        parentFragment.onPositionUpdated(position)
    }

    private fun onReferenceAddClick(
        rawItem: SubTableCellItem,
        item: BaseCellItem,
        view: View
    ) {
        val foreignWorkSpaceId = rawItem.option.foreignWorkspaceId
        val foreignTableId = rawItem.option.foreignTableId
        val symmetricalColumnId = rawItem.option.symmetricColumnId
        val batchForeignColumnId = rawItem.option.subTableBatchAddForeignColumnId
        // The dialog title is the item title when no batch-add column name is set; otherwise it is
        // the formatted selection title containing that name.
        val fullTitle = if (TextUtils.isEmpty(rawItem.option.subTableBatchAddForeignColumnName)) {
            rawItem.title
        } else {
            BaseApplication.application.getString(
                R.string.subtable_select_reference_title,
                rawItem.option.subTableBatchAddForeignColumnName
            )
        }
        // A non-empty batch-add column id opens the reference dialog over the host fragment with
        // the current selection and the foreign workspace and table. Otherwise the sub-table
        // screen is opened by route.
        if (!TextUtils.isEmpty(batchForeignColumnId)) {
            val fragment =
                ReferenceDialogFragment.newInstance(
                    rawItem.selectedList,
                    fullTitle,
                    "",
                    "",
                    "",
                    foreignWorkSpaceId,
                    foreignTableId,
                    foreignColumnId = batchForeignColumnId
                )
            // The listener must be registered before the dialog is placed, so that its selection
            // and dismissal callbacks reach this holder.
            parentFragment.setReferenceListener(referenceListener)
            parentFragment.replaceHostFragment(
                "tag_reference_dialog",
                fragment
            )
        } else {
            val activity = parentFragment.activity
            if (activity != null) {
                // The parent row id is sent only when isSubTableEnabled is true and is empty
                // otherwise. 2048 is passed as the request code, so a result handler must match
                // that value.
                ARouter.getInstance().build("/node/subtable")
                    .withString("arg_workspace_id", foreignWorkSpaceId)
                    .withString("arg_column_id", item.columnID)
                    .withString("arg_node_id", foreignTableId)
                    .withInt("arg_position", position)
                    .withString("arg_symmetric_column_id", symmetricalColumnId)
                    .withString(
                        "arg_parent_row_id",
                        if (parentFragment.isSubTableEnabled()) rawItem.rowId else ""
                    )
                    .withSerializable("arg_sub_fields", rawItem.subTableConfig)
                    .navigation(activity, 2048)
            }
        }
    }

    override fun getIconRes(): Int {
        val rawItem = cellItem
        // A null cellItem falls through to the sub-table icon, as does any item without a
        // lookupModel.
        return if (rawItem?.lookupModel != null) {
            R.drawable.ic_tuple_lookup
        } else {
            R.drawable.ic_sub_table
        }
    }

    private fun onReferenceDeleteClick(
        binding: RecordReferenceWithEditBinding,
        rawItem: SubTableCellItem,
        data: ReferenceTypeData,
        view: View
    ) {
        // The button is disabled first so that a second tap cannot start another delete for the
        // same row. In the request path it is re-enabled only on failure; on success the visitor
        // update rebuilds the rows.
        binding.referenceDelete.disable()
        // Delete through the parent fragment's request, otherwise only locally
        if (parentFragment.isSubTableEnabled()) {
            if (parentFragment.activity != null) {
                // While the request runs, the delete button is swapped for a loading indicator.
                binding.referenceDelete.hide()
                binding.referenceDeleteLoading.show()
                rawItem.isCommitting = true
                parentFragment.deleteSubTableRow(rawItem, data,
                    object : BaseTupleDetailFragment.RequestListener {
                        override fun onRequestSucceeded() {
                            // The row is looked up by its data, not by index, and it is removed
                            // only after the request succeeds.
                            rawItem.selectedList.remove(data)
                            val itemList = ArrayList(rawItem.selectedList)
                            itemVisitor.updateSelectedList(itemList, rawItem, position)
                            rawItem.isCommitting = false
                        }

                        // Failure uses the same two messages as the add path, then restores the
                        // button and hides the indicator so the user can retry.
                        override fun onRequestFailed(code: Int) {
                            if (code == R.string.file_forbid_error) {
                                listener.onItemSelected(
                                    R.drawable.ic_tip_error,
                                    BaseApplication.application
                                        .getString(R.string.subtable_file_forbid_error)
                                )
                            } else {
                                listener.onItemSelected(
                                    R.drawable.ic_tip_error,
                                    BaseApplication.application
                                        .getString(R.string.loading_network_error)
                                )
                            }
                            rawItem.isCommitting = false
                            binding.referenceDelete.enable()
                            binding.referenceDelete.show()
                            binding.referenceDeleteLoading.hide()
                        }
                    })
            }
        } else {
            // Local path: the entry equal to data is removed and the copy is pushed right away, so
            // isCommitting is true only for the length of this synchronous update.
            rawItem.isCommitting = true
            rawItem.selectedList.remove(data)
            val itemList = ArrayList(rawItem.selectedList)
            itemVisitor.updateSelectedList(itemList, rawItem, position)
            rawItem.isCommitting = false
        }
    }

    /**
     * Opens the detail screen of the tapped linked row with the foreign workspace and table, this
     * item's own ids as the parent, and its sub-field config.
     */
    private fun onReferenceItemClick(rawItem: SubTableCellItem, data: ReferenceTypeData, view: View) {
        val activity = parentFragment.activity
        if (activity != null) {
            val workspaceId = rawItem.option.foreignWorkspaceId
            val tableId = rawItem.option.foreignTableId
            // The parent title comes from the hosting activity only when it implements
            // TextProvider, and is empty otherwise.
            val title = if (activity is TextProvider) activity.getHeaderTitle() else ""


            // The route depends on the workspace's require-column support; both branches send
            // identical extras.
            val postcard = if (WorkspaceCenter.INSTANCE.isSupportRequireColumn()) {
                ARouter.getInstance().build("/walk/detail")
                    .withString("arg_row_id", data.id)
                    .withString("arg_table_id", tableId)
                    .withString("arg_workspace_id", workspaceId)
                    .withString("arg_parent_workspace_id", rawItem.workspaceId)
                    .withString("arg_parent_table_id", rawItem.tableId)
                    .withString("arg_parent_row_id", rawItem.rowId)
                    .withString("arg_parent_title", title)
                    .withSerializable("arg_sub_fields", rawItem.subTableConfig)
                    .withString("arg_symmetric_column_id", rawItem.option.symmetricColumnId)
                    .withBoolean("arg_second_level_readonly", rawItem.secondLevelReadOnly)
            } else {
                ARouter.getInstance().build("/file/tupleDetail")
                    .withString("arg_row_id", data.id)
                    .withString("arg_table_id", tableId)
                    .withString("arg_workspace_id", workspaceId)
                    .withString("arg_parent_workspace_id", rawItem.workspaceId)
                    .withString("arg_parent_table_id", rawItem.tableId)
                    .withString("arg_parent_row_id", rawItem.rowId)
                    .withString("arg_parent_title", title)
                    .withSerializable("arg_sub_fields", rawItem.subTableConfig)
                    .withString("arg_symmetric_column_id", rawItem.option.symmetricColumnId)
                    .withBoolean("arg_second_level_readonly", rawItem.secondLevelReadOnly)
            }

            // Only when from equals 1 are the taskflow id and view type added to the postcard
            // before navigating.
            if (rawItem.from == 1) {
                postcard.withString("arg_parent_taskflow_id", rawItem.taskflowId)
                postcard.withSerializable("arg_parent_view_type", rawItem.taskViewType)
            }
            postcard.navigation(activity)
        }
    }

    /**
     * One row per selected entry in list order; each delete listener captures that row's data.
     */
    private fun SubTableCellItem.addSelectedItemViews() {
        val count = selectedList.size
        for (index in 0 until count) {
            val data = selectedList[index]
            val binding = RecordReferenceWithEditBinding.inflate(
                LayoutInflater.from(BaseApplication.application),
                binding3.tupleContent,
                false
            )
            // The row shows visibleName when it is non-empty, otherwise the name the parent
            // fragment resolves from columnID and the row id.
            binding.referenceText.text = if (TextUtils.isEmpty(data.visibleName)) {
                parentFragment.getItemName(columnID, data.id)
            } else {
                data.visibleName
            }
            // Delete buttons are visible only in edit mode, which is why toggling edit mode needs
            // a full rebind.
            if (editMode){
                binding.referenceDelete.show()
            }else{
                binding.referenceDelete.hide()
            }
            binding.referenceDelete
                .setOnClickListener { onReferenceDeleteClick(binding, this, data, it) }
            binding.referenceText.setOnClickListener { onReferenceItemClick(this, data, it) }
            // The row was inflated against tupleContent only for its layout params, with
            // attachToRoot false, so it must be added here explicitly.
            binding3.tupleContent.addView(binding.root)
        }
    }

    /**
     * There are three cases. With no batch-add column id, the plain add label is used. With an id
     * and a name, the label includes the name. With an id but no name, the parent is asked to
     * refresh this item and the label is left unchanged on this bind.
     */
    private fun SubTableCellItem.updateAddButtonText() {
        if (!TextUtils.isEmpty(option.subTableBatchAddForeignColumnId)) {
            if (TextUtils.isEmpty(option.subTableBatchAddForeignColumnName)) {
                // No column name available: let the parent refresh this item
                parentFragment.requestSubTableRefresh(this, position)
            } else {
                binding3.recordAddText.text = BaseApplication.application.getString(R.string.file_tuple_add_sub_reference_record, option.subTableBatchAddForeignColumnName)
            }
        } else {
            binding3.recordAddText.text = BaseApplication.application.getString(R.string.file_tuple_add_sub_record)
        }
    }

    /**
     * Shows only the add button; no rows are added even if entries exist.
     */
    private fun SubTableCellItem.showAddOnly() {
        binding3.tupleHeader.tupleEdit.hide()
        binding3.tupleAddRecords.show()
        updateAddButtonText()
        binding3.tupleContent.hide()
        binding3.lookupText.hide()
        binding3.tupleEmptyLayout.hide()
    }

    /**
     * Shows the edit toggle and the rows but no add button.
     */
    private fun SubTableCellItem.showContentEdit() {
        binding3.tupleHeader.tupleEdit.show()
        binding3.tupleAddRecords.hide()
        binding3.tupleContent.show()
        binding3.lookupText.hide()
        binding3.tupleEmptyLayout.hide()
        addSelectedItemViews()
    }

    private fun SubTableCellItem.showContentEditAdd() {
        binding3.tupleHeader.tupleEdit.show()
        binding3.tupleAddRecords.show()
        updateAddButtonText()
        binding3.tupleContent.show()
        binding3.lookupText.hide()
        binding3.tupleEmptyLayout.hide()
        addSelectedItemViews()
    }

    /**
     * A read-only view of the rows: both the edit toggle and the add button are hidden.
     */
    private fun SubTableCellItem.showContentOnly() {
        binding3.tupleHeader.tupleEdit.hide()
        binding3.tupleAddRecords.hide()
        binding3.tupleContent.show()
        binding3.lookupText.hide()
        binding3.tupleEmptyLayout.hide()
        addSelectedItemViews()
    }

    /**
     * Shows only lookupText, whose tap leads to the disabled tip.
     */
    private fun showPlaceholderInputDisabled() {
        binding3.tupleHeader.tupleEdit.hide()
        binding3.tupleAddRecords.hide()
        binding3.tupleContent.hide()
        binding3.lookupText.show()
        binding3.tupleEmptyLayout.hide()
    }

    /**
     * Shows only the empty layout, whose tap also leads to the disabled tip.
     */
    private fun showPlaceholderOnly() {
        binding3.tupleHeader.tupleEdit.hide()
        binding3.tupleAddRecords.hide()
        binding3.tupleContent.hide()
        binding3.lookupText.hide()
        binding3.tupleEmptyLayout.show()
    }
}
