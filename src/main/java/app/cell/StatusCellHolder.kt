/*
 * Shows one status cell: bind picks a display mode from the item's content, permission and edit
 * flags, then draws either the selected option in its own colours or a grey pending placeholder.
 * Clicking the content either shows the edit-disabled tip or opens a status dialog listing the
 * item's options sorted by order. The dialog is attached to the parent fragment, and this holder's
 * dialogListener is registered there. A chosen status marks the item as committing and passes it
 * to the visitor. Dismissing the dialog clears that registration.
 */
package app.cell

import android.content.Context
import android.graphics.Color
import android.view.View
import app.callback.ItemSelectListener
import app.dialog.StatusDialogFragment
import com.norlavik.android.app.node.R
import app.node.binding.TupleStatusItemBinding
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.StatusTypeOption
import app.reference.BaseTupleDetailFragment
import app.util.ColorNameMap
import app.util.hide
import app.util.replaceHostFragment
import app.util.setImageTint
import app.util.setSmallRoundedBackground
import app.util.show
import app.visitor.CellVisitor
import androidx.core.content.ContextCompat

class StatusCellHolder(
    binding: TupleStatusItemBinding,
    listener: ItemSelectListener,
    private val context: Context,
    private val visitor: CellVisitor,
    private val parentFragment: BaseTupleDetailFragment<*>
) : BaseCellHolder<TupleStatusItemBinding>(binding, listener) {
    /**
     * One listener per holder. It reads cellItem and position when a callback fires, not when the
     * dialog was opened.
     */
    private val dialogListener: StatusDialogFragment.StatusChangedListener = object : StatusDialogFragment.StatusChangedListener {
        override fun onStatusSelected(newId: String) {
            val item = cellItem as StatusCellItem
            // The flag is set before the visitor is called, so anything the update triggers
            // already sees the item as committing.
            item.isCommitting = true
            visitor.updateStatus(newId, item, position)
        }

        override fun onDismissed() {
            // Undoes the setStatusListener call made in openStatusDialog.
            parentFragment.clearStatusListener()
        }
    }

    override fun bind(position: Int, cellItem: BaseCellItem) {
        // super.bind runs first so cellItem and position are set before the listener or getIconRes
        // read them.
        super.bind(position, cellItem)
        val item: StatusCellItem = cellItem as StatusCellItem
        binding.run {
            headerBinding = tupleHeader
            requireTipView = requireTip
            imageView = rightArrow
            // The tip is hidden on every bind and shown again only through updateRequireTip in the
            // two arrow modes.
            requireTip.hide()
            // Hidden items skip refresh and mode binding entirely.
            if (item.isHidden) {
                mainContentLayout.hide()
            } else {
                mainContentLayout.show()
                refresh()
                bindStatusState(item)
            }
        }
    }

    override fun getIconRes(): Int {
        // With no bound item, or an item without a lookupModel, the status icon is used.
        val item = cellItem ?: return R.drawable.ic_tuple_status
        if (item.lookupModel != null) {
            return R.drawable.ic_tuple_lookup
        }
        return R.drawable.ic_tuple_status
    }

    private fun showSelectedOption(item: StatusCellItem) {
        binding.tupleContentText.text = item.selectedOption.name
        // The option's colour name maps to a dark colour resource for the text and to a colour id
        // for the background.
        val colorValue: Int = ColorNameMap.getDarkColorValue(item.selectedOption.color)
        val color = ContextCompat.getColor(context, colorValue)
        binding.tupleContentText.setTextColor(color)
        // The arrow takes the text's RGB at alpha 255 * 3 / 4, which is 191 by integer division.
        binding.rightArrow.setImageTint(
            Color.argb(
                255 * 3 / 4,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        )
        binding.tupleContent.setSmallRoundedBackground(ColorNameMap.getColorId(item.selectedOption.color))
    }

    private fun showPendingStatus() {
        // Pending uses fixed grey resources whatever the options are.
        binding.tupleContentText.setText(R.string.tuple_status_pending)
        val color = ContextCompat.getColor(context, R.color.grey1)
        binding.tupleContentText.setTextColor(color)
        binding.tupleContent.setSmallRoundedBackground(R.color.grey4)
        binding.rightArrow.setImageTint(
            Color.argb(
                255 * 3 / 4,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        )
    }

    private fun onContentClicked(therMode: UserContentMode, item: StatusCellItem, view: View) {
        openStatusDialog(therMode, item)
    }

    private fun openStatusDialog(theMode: UserContentMode, item: StatusCellItem) {
        // Only the two arrow modes open the dialog. Every other mode shows the edit-disabled tip.
        when (theMode) {
            UserContentMode.CONTENT_ONLY -> onEditDisabledTipClick()
            UserContentMode.CONTENT_ARROW, UserContentMode.PLACEHOLDER_ARROW -> {
                // Values are copied out of optionDict and ordered by their order field, e.g.
                // orders 3, 1, 2 become 1, 2, 3.
                val options: MutableList<StatusTypeOption> = ArrayList()
                for (statusTypeOption: StatusTypeOption in item.optionDict.values) {
                    options.add(statusTypeOption)
                }
                if (options.size > 1) {
                    options.sortWith(OptionOrderComparator())
                }
                // The current statusId is passed even in placeholder mode, so selectedOption must
                // exist then too.
                val dialog =
                    StatusDialogFragment.newInstance(item.selectedOption.statusId, options, item.title)
                // The dialog goes in under a fixed tag before the listener is registered.
                parentFragment.replaceHostFragment("tag_status_dialog", dialog)
                parentFragment.setStatusListener(dialogListener)
            }
            UserContentMode.PLACEHOLDER_INPUT_DISABLE, UserContentMode.PLACEHOLDER_ONLY -> onEditDisabledTipClick()
            else -> onEditDisabledTipClick()
        }
    }

    /**
     * The editable variants pass false to setImageVisible, and the read-only and placeholder
     * variants pass true.
     */
    private fun showSelectedEditable(item: StatusCellItem) {
        setImageVisible(false)
        showSelectedOption(item)
    }

    private fun showSelectedReadOnly(item: StatusCellItem) {
        setImageVisible(true)
        showSelectedOption(item)
    }

    private fun showPendingEditable(item: StatusCellItem) {
        setImageVisible(false)
        showPendingStatus()
    }

    private fun showPendingReadOnly(item: StatusCellItem) {
        setImageVisible(true)
        showPendingStatus()
    }

    /**
     * Same output as showPendingReadOnly.
     */
    private fun showPlaceholderOnly() {
        setImageVisible(true)
        showPendingStatus()
    }

    /**
     * Decision table: content with permission and canEdit gives CONTENT_ARROW, and other content
     * gives CONTENT_ONLY. Without content, permission with canEdit gives PLACEHOLDER_ARROW,
     * permission alone gives PLACEHOLDER_INPUT_DISABLE, and neither gives PLACEHOLDER_ONLY.
     * canEdit without permission counts as no permission.
     */
    private fun bindStatusState(item: StatusCellItem) {
        val therMode: UserContentMode
        if (item.hasContent) {
            if (item.hasEditPermission) {
                if (item.canEdit) {
                    therMode = UserContentMode.CONTENT_ARROW
                } else {
                    therMode = UserContentMode.CONTENT_ONLY
                }
            } else {
                therMode = UserContentMode.CONTENT_ONLY
            }
        } else {
            if (item.hasEditPermission && item.canEdit) {
                therMode = UserContentMode.PLACEHOLDER_ARROW
            } else if (item.hasEditPermission) {
                therMode = UserContentMode.PLACEHOLDER_INPUT_DISABLE
            } else {
                therMode = UserContentMode.PLACEHOLDER_ONLY
            }
        }
        // The click listener is replaced on each non-hidden bind, so it captures this bind's mode
        // and item.
        binding.tupleContent.setOnClickListener(View.OnClickListener({ view ->
            onContentClicked(therMode, item, view)
        }))
        when (therMode) {
            UserContentMode.PLACEHOLDER_ONLY -> showPlaceholderOnly()
            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> showPendingReadOnly(item)
            UserContentMode.PLACEHOLDER_ARROW -> {
                showPendingEditable(item)
                updateRequireTip()
            }
            UserContentMode.CONTENT_ONLY -> showSelectedReadOnly(item)
            UserContentMode.CONTENT_ARROW -> {
                showSelectedEditable(item)
                updateRequireTip()
            }
            else -> {}
        }
    }

    /**
     * Sorts ascending by order. Because sortWith is stable, equal orders keep their optionDict
     * iteration order.
     */
    class OptionOrderComparator : Comparator<StatusTypeOption> {
        override fun compare(o1: StatusTypeOption, o2: StatusTypeOption): Int {
            return compareValues(o1.order, o2.order)
        }

    }
}
