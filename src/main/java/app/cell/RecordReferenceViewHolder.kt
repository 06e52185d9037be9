/*
 * Renders a record-reference cell: a list of linked records that can be viewed, added through a
 * picker dialog or removed. bind hides the require tip, returns early for hidden items, wires the
 * header edit toggle and the add button, and clears old rows. configureLayout then picks one
 * visibility layout from the content, permission and edit flags. The dialog listeners and the
 * delete buttons all mark the item as committing and pass the new list and the position to the
 * CellVisitor. Tapping a record first looks up its foreign table's entity, which decides the
 * screen it opens.
 */
package app.cell

import android.app.Activity
import android.view.LayoutInflater
import app.dialog.ReferenceDialogFragment
import app.dialog.ReferenceSelectDialogFragment
import app.node.binding.RecordReferenceWithEditBinding
import app.node.binding.TupleRecordItemBinding
import app.reference.BaseTupleDetailFragment
import app.callback.ItemSelectListener
import app.util.disable
import app.util.appString
import app.util.hide
import app.util.replaceHostFragment
import app.util.show
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.alibaba.android.arouter.launcher.ARouter
import app.visitor.CellVisitor

class RecordReferenceViewHolder(
    binding: TupleRecordItemBinding, listener: ItemSelectListener,
    private val parentFragment: BaseTupleDetailFragment<*>, private val visitor: CellVisitor,
) : BaseCellHolder<TupleRecordItemBinding>(binding, listener) {

    private val recordBinding: TupleRecordItemBinding get() = binding

    /**
     * Handles the multi-select dialog, whose chosen list replaces the selection as a whole. It
     * reads cellItem and position when the callback fires, not when the dialog was opened.
     */
    private val referenceDialogListener = object : ReferenceDialogFragment.ReferenceSelectListener {
        override fun onReferenceSelected(newList: List<ReferenceTypeData>) {
            // The cast throws if the holder's current item is not a RecordReferenceCellItem.
            val cellItem = cellItem as RecordReferenceCellItem
            cellItem.isCommitting = true
            visitor.onReferenceChanged(newList.toMutableList(), cellItem, position)
        }

        override fun onDismissed() {
            // Dismissal only clears the fragment's hold on this listener and leaves the selection
            // untouched.
            parentFragment.clearReferenceListener()
        }
    }

    private val singleReferenceListener = object : ReferenceSelectDialogFragment.ReferenceSelectListener {
        // A null pick gives an empty list, so a null selection from the single picker clears the
        // reference instead of being ignored.
        override fun onReferenceSelected(data: ReferenceTypeData?) {
            val cellItem = cellItem as RecordReferenceCellItem
            val newList = mutableListOf<ReferenceTypeData>()
            data?.let {
                newList.add(it)
            }
            cellItem.isCommitting = true
            visitor.onReferenceChanged(newList.toMutableList(), cellItem, position)
        }

        override fun onDismissed() {
            parentFragment.clearSingleReferenceListener()
        }
    }

    /**
     * Lookup columns, meaning those with a lookupModel, get the lookup icon. Anything else,
     * including a null cellItem, gets the reference icon.
     */
    override fun getIconRes(): Int {
        return if (cellItem?.lookupModel != null) {
            R.drawable.ic_tuple_lookup
        } else R.drawable.ic_tuple_reference
    }

    override fun bind(position: Int, data: BaseCellItem) {
        super.bind(position, data)
        // This cast throws for any other item type. After it, smart casting lets the rest of bind
        // use the reference fields.
        data as RecordReferenceCellItem
        // The tip view is handed to the base holder and hidden here. Only the three editable
        // layouts call updateRequireTip later.
        requireTipView = recordBinding.requireTip
        recordBinding.requireTip.hide()

        // Hidden items collapse their content and return before any listener, row or layout is
        // set.
        if (data.isHidden) {
            recordBinding.mainContentLayout.hide()
            return
        }
        recordBinding.mainContentLayout.show()

        headerBinding = recordBinding.tupleHeader
        // The header button reads "finish" while editing and "edit" otherwise.
        if (data.editMode) {
            recordBinding.tupleHeader.tupleEdit.setText(R.string.file_tuple_record_finish)
        } else {
            recordBinding.tupleHeader.tupleEdit.setText(R.string.file_tuple_record_edit)
        }

        // This changes editMode on the item directly and asks the fragment to refresh this
        // position. The delete buttons change only on a later bind, because addSelectedItemViews
        // sets their visibility.
        recordBinding.tupleHeader.tupleEdit.setOnClickListener {
            data.editMode = !data.editMode
            parentFragment.onPositionUpdated(this.position)
        }

        // useMultiple chooses between the multi-select and single-select dialogs. Each path
        // registers its listener on the fragment before showing the dialog under its own tag. Both
        // pass the current selection, the title and the foreign workspace, table and symmetric
        // column ids.
        recordBinding.tupleAddRecords.setOnClickListener {
            val workspaceId = data.option.foreignWorkspaceId
            val tableId = data.option.foreignTableId
            val columnId = data.option.symmetricColumnId
            if (data.option.useMultiple) {
                val fragment = ReferenceDialogFragment.newInstance(
                    data.selectedList,
                    data.title,
                    workspaceId,
                    tableId,
                    columnId
                )
                parentFragment.setReferenceListener(referenceDialogListener)
                parentFragment.replaceHostFragment("tag_reference_dialog", fragment)
            } else {
                val fragment = ReferenceSelectDialogFragment.newInstance(
                    data.selectedList,
                    data.title,
                    workspaceId,
                    tableId,
                    columnId
                )
                parentFragment.setSingleReferenceListener(singleReferenceListener)
                parentFragment.replaceHostFragment("tag_single_reference_dialog", fragment)
            }
        }

        // addSelectedItemViews only appends rows. Without this clear, a rebound holder would show
        // the previous rows plus the new ones.
        recordBinding.tupleContent.removeAllViews()

        refresh()
        configureLayout(data)
    }

    // Picks the layout from content presence, edit permission and single/multiple selection.
    private fun configureLayout(data: RecordReferenceCellItem) {
        // For example, content with permission, canEdit and useMultiple false gives CONTENT_EDIT.
        // No content with permission but canEdit false gives PLACEHOLDER_INPUT_DISABLE. No content
        // and no permission gives PLACEHOLDER_ONLY. Content without either permission or canEdit
        // falls to CONTENT_ONLY.
        val editMode = when {
            data.hasContent -> {
                if (data.hasEditPermission) {
                    if (data.canEdit) {
                        if (data.option.useMultiple) {
                            CellEditMode.CONTENT_EDIT_ADD
                        } else {
                            CellEditMode.CONTENT_EDIT
                        }
                    } else CellEditMode.CONTENT_ONLY
                } else CellEditMode.CONTENT_ONLY
            }
            data.hasEditPermission -> {
                if (data.canEdit) CellEditMode.ADD_ONLY
                else CellEditMode.PLACEHOLDER_INPUT_DISABLE
            }
            else -> CellEditMode.PLACEHOLDER_ONLY
        }

        // These are set before the layout branch, so every mode sends taps on the empty area, the
        // row container and the lookup text to onEditDisabledTipClick.
        recordBinding.tupleEmptyLayout.setOnClickListener {
            onEditDisabledTipClick()
        }
        recordBinding.tupleContent.setOnClickListener {
            onEditDisabledTipClick()
        }
        recordBinding.lookupText.setOnClickListener {
            onEditDisabledTipClick()
        }

        // Only the modes that allow editing refresh the require tip. The else branch leaves the
        // views exactly as they were for any other mode.
        when (editMode) {
            CellEditMode.PLACEHOLDER_ONLY -> showPlaceholderLayout()
            CellEditMode.CONTENT_ONLY -> showContentOnly(data)
            CellEditMode.CONTENT_EDIT -> {
                showContentEdit(data)
                updateRequireTip()
            }
            CellEditMode.ADD_ONLY -> {
                showAddOnly()
                updateRequireTip()
            }
            CellEditMode.PLACEHOLDER_INPUT_DISABLE -> showPlaceholderInputDisabled()
            CellEditMode.CONTENT_EDIT_ADD -> {
                showContentEditAdd(data)
                updateRequireTip()
            }
            else -> {}
        }
    }

    /**
     * Each show helper sets all five views explicitly, so no visibility from an earlier bind
     * carries over. The modes differ only in which of the edit button, add button, rows, lookup
     * text and empty layout are shown.
     */
    private fun showPlaceholderLayout() {
        recordBinding.tupleHeader.tupleEdit.hide()
        recordBinding.tupleAddRecords.hide()
        recordBinding.tupleContent.hide()
        recordBinding.lookupText.hide()
        recordBinding.tupleEmptyLayout.show()
    }

    private fun showAddOnly() {
        recordBinding.tupleHeader.tupleEdit.hide()
        recordBinding.tupleAddRecords.show()
        recordBinding.tupleContent.hide()
        recordBinding.lookupText.hide()
        recordBinding.tupleEmptyLayout.hide()
    }

    private fun showContentEdit(data: RecordReferenceCellItem) {
        recordBinding.tupleHeader.tupleEdit.show()
        recordBinding.tupleAddRecords.hide()
        recordBinding.tupleContent.show()
        recordBinding.lookupText.hide()
        recordBinding.tupleEmptyLayout.hide()
        addSelectedItemViews(data)
    }

    private fun showContentEditAdd(data: RecordReferenceCellItem) {
        recordBinding.tupleHeader.tupleEdit.show()
        recordBinding.tupleAddRecords.show()
        recordBinding.tupleContent.show()
        recordBinding.lookupText.hide()
        recordBinding.tupleEmptyLayout.hide()
        addSelectedItemViews(data)
    }

    private fun showContentOnly(data: RecordReferenceCellItem) {
        recordBinding.tupleHeader.tupleEdit.hide()
        recordBinding.tupleAddRecords.hide()
        recordBinding.tupleContent.show()
        recordBinding.lookupText.hide()
        recordBinding.tupleEmptyLayout.hide()
        addSelectedItemViews(data)
    }

    /**
     * With permission but canEdit false, lookupText is shown instead of the empty layout.
     */
    private fun showPlaceholderInputDisabled() {
        recordBinding.tupleHeader.tupleEdit.hide()
        recordBinding.tupleAddRecords.hide()
        recordBinding.tupleContent.hide()
        recordBinding.lookupText.show()
        recordBinding.tupleEmptyLayout.hide()
    }

    /**
     * Inflates one row per selected record, in list order, using the application context. The rows
     * are not attached at inflation and are added at the end of each pass.
     */
    private fun addSelectedItemViews(cellItem: RecordReferenceCellItem) {
        val parent = recordBinding.tupleContent
        val size = cellItem.selectedList.size
        for (index in 0 until size) {
            val record = cellItem.selectedList[index]
            val itemBinding = RecordReferenceWithEditBinding.inflate(
                LayoutInflater.from(BaseApplication.application),
                parent,
                false
            )
            // A null or empty name falls back to the no-name string.
            itemBinding.referenceText.text =
                if (record.visibleName.isNullOrEmpty()) appString(R.string.noname_record) else record.visibleName
            // Delete buttons appear only in edit mode, in step with the header toggle.
            if (cellItem.editMode) {
                itemBinding.referenceDelete.show()
            } else {
                itemBinding.referenceDelete.hide()
            }
            itemBinding.referenceDelete.setOnClickListener {
                // The button is disabled before the change is sent, so later taps on it do
                // nothing. The record is removed from the live list before the copy, so the item
                // already reflects the removal and the visitor gets a separate ArrayList.
                itemBinding.referenceDelete.disable()
                cellItem.selectedList.remove(record)
                val newSelectedList = ArrayList(cellItem.selectedList)
                cellItem.isCommitting = true
                visitor.onReferenceChanged(newSelectedList, cellItem, position)
            }
            itemBinding.referenceText.setOnClickListener {
                // A fragment with no activity ignores the tap.
                val activity = parentFragment.activity ?: return@setOnClickListener
                val workspaceId = cellItem.option.foreignWorkspaceId
                val tableId = cellItem.option.foreignTableId
                // The foreign table's entity decides the route. TASKFLOW goes through observeSave
                // and TaskflowNavigationCallback, while a null entity or any other type opens the
                // plain record detail.
                parentFragment.observeEntity(workspaceId, tableId, object : BaseTupleDetailFragment.EntityListener {
                    override fun onEntityLoaded(entity: NodeEntity?) {
                        if (entity == null) {
                            navigateToRecordDetail(activity, record, tableId, workspaceId)
                        } else if (entity.type == NodeOutputType.TASKFLOW) {
                            parentFragment.observeSave(workspaceId, tableId, TaskflowNavigationCallback(
                                record, tableId, workspaceId, activity, this@RecordReferenceViewHolder
                            ))
                        } else {
                            navigateToRecordDetail(activity, record, tableId, workspaceId)
                        }
                    }
                })
            }
            parent.addView(itemBinding.root)
        }
    }

    /**
     * WorkspaceCenter's required-column support decides which route opens. Both routes get the
     * same row, table and workspace arguments.
     */
    private fun navigateToRecordDetail(activity: Activity, data: ReferenceTypeData, tableId: String, workspaceId: String) {
        if (WorkspaceCenter.INSTANCE.isSupportRequireColumn()) {
            ARouter.getInstance().build("/walk/detail")
                .withString("arg_row_id", data.id)
                .withString("arg_table_id", tableId)
                .withString("arg_workspace_id", workspaceId)
                .navigation(activity)
        } else {
            ARouter.getInstance().build("/file/tupleDetail")
                .withString("arg_row_id", data.id)
                .withString("arg_table_id", tableId)
                .withString("arg_workspace_id", workspaceId)
                .navigation(activity)
        }
    }
}
