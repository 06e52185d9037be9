/*
 * Shows one date or date-time field and lets the user change it through a dialog. bindViewMode
 * picks a UserContentMode from the item's content, edit permission and canEdit, styles the views
 * for that mode and routes every click to showDialogFor. Editable modes open a
 * DateTimeDialogFragment through the parent fragment and then register dialogListener with it.
 * Confirm or cancel writes the result through the visitor and redraws the text, while dismiss
 * clears the registration.
 */
package app.cell

import androidx.core.content.ContextCompat
import com.norlavik.android.app.base.BaseApplication
import app.base.DateTimeDialogFragment
import app.callback.ItemSelectListener
import com.norlavik.android.app.node.R
import app.node.binding.TupleDateTimeItemBinding
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.includeTime
import app.reference.BaseTupleDetailFragment
import util.hide
import app.util.replaceHostFragment
import app.util.setEmptyText
import util.show
import app.visitor.CellVisitor
import org.joda.time.DateTime

class DateCellHolder(
    binding: TupleDateTimeItemBinding,
    listener: ItemSelectListener,
    private val parentFragment: BaseTupleDetailFragment<*>,
    private val visitor: CellVisitor,
) : BaseCellHolder<TupleDateTimeItemBinding>(binding, listener) {
    /**
     * Created once per holder and reused across dialogs. It reads cellItem and position when a
     * callback fires, so they refer to the item the holder is bound to at that moment.
     */
    private val dialogListener = object : DateTimeDialogFragment.DateTimeSelectListener {

        override fun onDateTimeConfirmed(date: DateTime) {
            val item = cellItem as? TextCellItem ?: return
            item.isCommitting = true
            visitor.updateDate(date, item, position)
            binding.datePlaceHolder.text = item.text
            binding.datePlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.application, R.color.grey0))
        }

        override fun onDateTimeCancelled() {
            val item = cellItem as? TextCellItem ?: return
            item.isCommitting = true
            // Cancelling sends a null date, so the visitor receives a clear request rather than no
            // change.
            visitor.updateDate(null, item, position)
            binding.datePlaceHolder.text = item.text
            binding.datePlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.application, R.color.grey0))
        }

        override fun onDismissed() {
            // Dropping the registration on dismiss keeps later dialogs from reaching this holder's
            // listener.
            parentFragment.clearDateListener()
        }
    }

    override fun bind(position: Int, item: BaseCellItem) {
        // Holders are recycled, so the placeholder text and require tip are reset before any
        // branch; only the arrow modes show the tip again.
        super.bind(position, item)
        headerBinding = binding.tupleHeader
        imageView = binding.rightArrow
        requireTipView = binding.requireTip
        binding.datePlaceHolder.setEmptyText()
        binding.requireTip.hide()
        if (item.isHidden) {
            // When the item is hidden, the content layout is collapsed and bindViewMode is
            // skipped, so no mode styling or click listeners are applied on this bind.
            binding.mainContentLayout.hide()
            return
        } else {
            binding.mainContentLayout.show()
            refresh()
        }

        bindViewMode()
    }

    override fun getIconRes(): Int {
        val cellItem = cellItem
        // A lookupModel marks the cell as a lookup field, and that takes the lookup icon over the
        // date icon.
        val res = if (cellItem?.lookupModel == null) {
            R.drawable.ic_tuple_date
        } else {
            R.drawable.ic_tuple_lookup
        }
        return res
    }

    private fun includesTime(): Boolean {
        val item = cellItem as? TextCellItem ?: return false
        return item.dateOption.includeTime
    }

    private fun showDialogFor(viewMode: UserContentMode) {
        when (viewMode) {
            // 不可编辑: 只提示编辑权限
            UserContentMode.PLACEHOLDER_ONLY,
            UserContentMode.PLACEHOLDER_INPUT_DISABLE,
            UserContentMode.CONTENT_INPUT_DISABLE,
            -> {
                onEditDisabledTipClick()
                return
            }
            else -> {
                // fall through
            }
        }

        // This cast is reached only from the click listeners set in bindViewMode, which returns
        // early unless cellItem is a TextCellItem.
        val item = cellItem as TextCellItem
        val dialog = DateTimeDialogFragment.newInstance(
            item.date, item.title, includesTime()
        )
        // The dialog is attached first and its listener registered after, through the parent
        // fragment.
        parentFragment.replaceHostFragment("TAG_DATE_TIME_DIALOG", dialog)
        parentFragment.setDateListener(dialogListener)
    }

    private fun bindContentInput(item: TextCellItem) {
        setImageVisible(true)
        binding.datePlaceHolder.text = item.text
        binding.datePlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.application, R.color.grey0))
        binding.tupleLayout.show()
        binding.tupleEmptyLayout.hide()
    }

    private fun bindContentArrow(item: TextCellItem) {
        setImageVisible(false)
        binding.datePlaceHolder.text = item.text
        binding.datePlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.application, R.color.grey0))
        binding.tupleLayout.show()
        binding.tupleEmptyLayout.hide()
    }

    private fun bindPlaceholderInput(item: TextCellItem) {
        setImageVisible(true)
        binding.tupleLayout.show()
        binding.datePlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.application, R.color.grey3))
        binding.tupleEmptyLayout.hide()
        setPlaceHolder(binding.datePlaceHolder, item)
    }

    private fun bindPlaceholderArrow(item: TextCellItem) {
        setImageVisible(false)
        binding.datePlaceHolder.setText(R.string.place_holder_plz_select)
        binding.datePlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.application, R.color.grey3))
        binding.tupleLayout.show()
        binding.tupleEmptyLayout.hide()
    }

    private fun bindPlaceholderOnly() {
        setImageVisible(true)
        binding.tupleLayout.hide()
        binding.tupleEmptyLayout.show()
    }

    private fun bindViewMode() {
        val item = cellItem as? TextCellItem ?: return
        // For example, an empty item with permission and canEdit gets
        // PLACEHOLDER_INPUT_DISABLE_ARROW. Having content but no permission gives
        // CONTENT_INPUT_DISABLE, and having no content and no permission gives PLACEHOLDER_ONLY.
        val viewMode = if (item.hasContent) {
            if (item.hasEditPermission) {
                if (item.canEdit) {
                    UserContentMode.CONTENT_INPUT_DISABLE_ARROW
                } else {
                    UserContentMode.CONTENT_INPUT_DISABLE
                }
            } else {
                UserContentMode.CONTENT_INPUT_DISABLE
            }
        } else {
            if (item.hasEditPermission) {
                if (item.canEdit) {
                    UserContentMode.PLACEHOLDER_INPUT_DISABLE_ARROW
                } else {
                    UserContentMode.PLACEHOLDER_INPUT_DISABLE
                }
            } else {
                UserContentMode.PLACEHOLDER_ONLY
            }
        }

        // all clickable parts share the same view-mode handling
        binding.datePlaceHolder.setOnClickListener { showDialogFor(viewMode) }
        binding.rightArrow.setOnClickListener { showDialogFor(viewMode) }
        binding.tupleEmptyLayout.setOnClickListener { showDialogFor(viewMode) }

        // Only the two _ARROW modes reach the dialog in showDialogFor; the other three show the
        // edit-disabled tip.
        when (viewMode) {
            UserContentMode.CONTENT_INPUT_DISABLE -> bindContentInput(item)
            UserContentMode.CONTENT_INPUT_DISABLE_ARROW -> {
                bindContentArrow(item)
                updateRequireTip()
            }
            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> bindPlaceholderInput(item)
            UserContentMode.PLACEHOLDER_INPUT_DISABLE_ARROW -> {
                bindPlaceholderArrow(item)
                updateRequireTip()
            }
            UserContentMode.PLACEHOLDER_ONLY -> bindPlaceholderOnly()
            // should not happen as checks in above if-else
            else -> {
            }
        }
    }
}
