/*
 * Shows a user-type field as a row of user chips and lets the user edit it through a list dialog.
 * bind resets the recycled views, then bindState works out a UserContentMode from content, edit
 * permission and canEdit. That mode decides which views are shown and what a tap on the content
 * area does. Arrow modes open a multi-select or single-select dialog and register a listener on
 * the parent fragment. The listener marks the item as committing and passes the new id list to the
 * CellVisitor.
 */
package app.cell

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callback.ItemSelectListener
import app.datacenter.CollaboratorCache
import app.dialog.SingleUserListDialogFragment
import app.dialog.UserListDialogFragment
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.node.R
import app.node.binding.TupleUserItemBinding
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import app.reference.BaseTupleDetailFragment
import app.ui.ItemFormatter
import app.util.DisplayUtils
import app.util.hide
import app.util.replaceHostFragment
import app.util.show
import app.visitor.CellVisitor

class UserCellViewHolder(
    binding: TupleUserItemBinding,
    listener: ItemSelectListener,
    val context: Context,
    val visitor: CellVisitor,
    private val parentFragment: BaseTupleDetailFragment<*>
) : BaseCellHolder<TupleUserItemBinding>(binding, listener) {

    /**
     * Multi-select callbacks: a changed selection is committed at once, and dismissal unregisters
     * the listener from the parent fragment.
     */
    private val selectionListener = object : UserListDialogFragment.UserSelectChangedListener {
        override fun onSelectionChanged(newList: List<String>) {
            val mItem = cellItem as UserCellItem
            mItem.isCommitting = true
            // position is read when the callback fires, not when the listener was created.
            visitor.commitUserSelection(newList, mItem, position)
        }

        override fun onDismissed() {
            parentFragment.clearUserSelectListener()
        }
    }

    /**
     * Single-select callbacks: the one chosen id is wrapped in a list so commits share
     * commitUserSelection with the multi-select path.
     */
    private val singleSelectListener = object : SingleUserListDialogFragment.SingleUserSelectChangedListener {
        override fun onDismissed() {
            parentFragment.clearSingleUserSelectListener()
        }

        override fun onUserSelected(userId: String?) {
            val mItem = cellItem as UserCellItem

            val newList = arrayListOf<String>()
            // A null or empty id yields an empty list, so the commit clears the selection. For
            // example, "" gives [].
            if (!TextUtils.isEmpty(userId)) {
                newList.add(userId!!)
            }

            mItem.isCommitting = true
            visitor.commitUserSelection(newList, mItem, position)
        }
    }

    override fun bind(position: Int, item: BaseCellItem) {
        super.bind(position, item)
        val userItem = item as UserCellItem
        requireTipView = binding.requireTip
        headerBinding = binding.tupleHeader
        imageView = binding.rightArrow

        // Chips are only ever appended, so a recycled holder must drop the chips from its previous
        // item first.
        binding.tupleContent.removeAllViews()
        binding.requireTip.hide()
        // A hidden item returns after the chips are cleared and the require tip is hidden, so no
        // listeners are rebound.
        if (userItem.isHidden) {
            binding.mainContentLayout.hide()
            return
        }
        binding.mainContentLayout.show()
        this.refresh()
        bindState(userItem)
    }

    /**
     * A lookup model takes precedence over column type. A null cellItem falls back to UNKNOWN__,
     * which gives the generic user icon.
     */
    override fun getIconRes(): Int {
        val type = cellItem?.columnType ?: ColumnType.UNKNOWN__
        val lookup = cellItem?.lookupModel

        return if (lookup != null) {
            R.drawable.ic_tuple_lookup
        } else {
            when (type) {
                ColumnType.CREATED_BY -> R.drawable.ic_tuple_createby
                else -> R.drawable.ic_tuple_user
            }
        }
    }

    private fun createUserView(item: UserCellItem, userId: String): View? {
        // Returns null when the workspace has no user map, so no chip is added for any id. An id
        // missing from the map still passes a null user to the formatter.
        val users = CollaboratorCache.instance.allUserMaps[item.workspaceId] ?: return null
        val selectedUser = users[userId]

        return ItemFormatter.createUserChipView(
            selectedUser,
            context,
            item.workspaceId
        )
    }

    private fun addUserViews(item: UserCellItem) {
        // Each id adds a chip of wrap-content width and 24dp height, with 8dp right and top
        // margins. Ids whose chip comes back null are skipped.
        item.selectedIdList.forEach { userId ->
            createUserView(item, userId)?.let { chipView ->
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dpToPx(24f)
                ).apply {
                    rightMargin = DisplayUtils.dpToPx(8f)
                    topMargin = DisplayUtils.dpToPx(8f)
                }
                binding.tupleContent.addView(chipView, params)
            }
        }
    }

    private fun handleContentClick(mode: UserContentMode, item: UserCellItem) {
        // Only the two arrow modes open a picker. Every other mode, including CONTENT_ONLY, shows
        // the edit-disabled tip instead.
        when (mode) {
            UserContentMode.CONTENT_ARROW,
            UserContentMode.PLACEHOLDER_ARROW -> {
                if (item.option.useMultiple) {
                    val dialogFragment = UserListDialogFragment.newInstance(
                        item.selectedIdList,
                        item.workspaceId,
                        item.title,
                        item.option.useMultiple,
                        item.option
                    )
                    parentFragment.replaceHostFragment(
                        "tag_user_list_dialog",
                        dialogFragment
                    )
                    // The listener is attached to the parent fragment after the dialog is placed,
                    // and onDismissed removes it.
                    parentFragment.setUserSelectListener(selectionListener)
                } else {
                    val dialogFragment = SingleUserListDialogFragment.newInstance(
                        item.selectedIdList,
                        item.workspaceId,
                        item.title,
                        item.option
                    )
                    parentFragment.replaceHostFragment(
                        "tag_single_user_list_dialog",
                        dialogFragment
                    )
                    parentFragment.setSingleUserSelectListener(singleSelectListener)
                }
            }

            else -> {
                onEditDisabledTipClick()
            }
        }
    }

    /**
     * Used for CONTENT_ARROW; it differs from bindContentSingle only in hiding the image.
     */
    private fun bindContentMultiple(item: UserCellItem) {
        with(binding) {
            placeHolder.hide()
            tupleEmptyLayout.hide()
            tupleContent.show()
            tupleLayout.show()
            setImageVisible(false)
            addUserViews(item)
        }
    }

    private fun bindContentSingle(item: UserCellItem) {
        with(binding) {
            placeHolder.hide()
            tupleEmptyLayout.hide()
            tupleContent.show()
            tupleLayout.show()
            setImageVisible(true)
            addUserViews(item)
        }
    }

    /**
     * Also hides rightArrow, leaving only the placeholder text in the tappable layout.
     */
    private fun bindPlaceholderArrow(item: UserCellItem) {
        with(binding) {
            placeHolder.show()
            tupleEmptyLayout.hide()
            tupleContent.hide()
            rightArrow.hide()
            tupleLayout.show()
            setPlaceHolder(placeHolder, item)
            setImageVisible(false)
        }
    }

    private fun bindPlaceholderInput(item: UserCellItem) {
        with(binding) {
            placeHolder.show()
            tupleEmptyLayout.hide()
            tupleContent.hide()
            tupleLayout.show()
            setPlaceHolder(placeHolder, item)
            setImageVisible(true)
        }
    }

    /**
     * Swaps the whole tuple layout for the empty layout, whose click shows the edit-disabled tip.
     */
    private fun bindPlaceholderOnly() {
        with(binding) {
            tupleEmptyLayout.show()
            tupleLayout.hide()
        }
    }

    // Picks the display mode from content and edit permissions, then binds views and click handlers for it.
    private fun bindState(item: UserCellItem) {
        // Worked cases: content, permission, canEdit false gives CONTENT_ONLY. No content,
        // permission, canEdit false gives PLACEHOLDER_INPUT_DISABLE. No content and no permission
        // gives PLACEHOLDER_ONLY.
        val mode = when {
            item.hasContent && item.hasEditPermission && item.canEdit ->
                UserContentMode.CONTENT_ARROW
            item.hasContent && item.hasEditPermission && !item.canEdit  ->
                UserContentMode.CONTENT_ONLY
            item.hasContent && !item.hasEditPermission ->
                UserContentMode.CONTENT_ONLY
            item.hasEditPermission && item.canEdit ->
                UserContentMode.PLACEHOLDER_ARROW
            item.hasEditPermission && !item.canEdit ->
            UserContentMode.PLACEHOLDER_INPUT_DISABLE
            else ->
                UserContentMode.PLACEHOLDER_ONLY
        }

        binding.tupleEmptyLayout.setOnClickListener {
            onEditDisabledTipClick()
        }

        // The require tip is updated only in the two editable arrow modes; other modes keep it
        // hidden from bind.
        when (mode) {
            UserContentMode.CONTENT_ARROW -> {
                bindContentMultiple(item)
                updateRequireTip()
            }
            UserContentMode.PLACEHOLDER_ARROW -> {
                bindPlaceholderArrow(item)
                updateRequireTip()
            }
            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> {
                bindPlaceholderInput(item)
            }
            UserContentMode.PLACEHOLDER_ONLY -> {
                bindPlaceholderOnly()
            }
            UserContentMode.CONTENT_ONLY -> {
                bindContentSingle(item)
            }
            else -> { }
        }

        // Set again on every bind so the click uses this bind's item and mode rather than a
        // recycled one.
        binding.tupleLayout.setOnClickListener {
            handleContentClick(mode, item)
        }
    }

}
