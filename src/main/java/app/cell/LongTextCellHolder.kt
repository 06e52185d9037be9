/*
 * Binds a long-text cell. bind first clears the edit text and the placeholder, then picks one of
 * five display modes from the item's hasContent, hasEditPermission and canEdit flags and shows the
 * matching views. In the two editable modes, a text watcher feeds one reused CommitRunnable. The
 * runnable is reposted on every change, so only the text left after a pause reaches
 * CellVisitor.commitLongText.
 */
package app.cell

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback.ItemSelectListener
import app.node.binding.TupleMultiTextItemBinding
import app.util.DisplayUtils
import app.util.SimpleTextWatcher
import app.util.disable
import app.util.enable
import app.util.hide
import app.util.setEmptyText
import app.util.show
import app.visitor.CellVisitor
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.LongTextCellItem

class LongTextCellHolder(binding: TupleMultiTextItemBinding, listener: ItemSelectListener, private val visitor: CellVisitor) :
    BaseCellHolder<TupleMultiTextItemBinding>(binding, listener) {
    private var cellBinding: TupleMultiTextItemBinding = this.binding as TupleMultiTextItemBinding
    /**
     * Because the same instance is reused, removeCallbacks can cancel the commit that is still
     * pending before a new one is posted.
     */
    private var commitRunnable = CommitRunnable()

    override fun bind(position: Int, item: BaseCellItem) {
        super.bind(position, item)

        // Shadows the parameter with its LongTextCellItem type. Any other item type throws
        // ClassCastException here.
        val item = item as LongTextCellItem
        headerBinding = cellBinding.tupleHeader
        requireTipView = cellBinding.requireTip

        // The old watchers are removed before the text is cleared. Otherwise clearing would fire
        // the previous bind's watcher and post a commit of an empty string for the previous item.
        cellBinding.multiEditText.removeAllTextChangedListeners()

        cellBinding.multiEditText.setEmptyText()
        cellBinding.multiPlaceHolder.setEmptyText()

        // Hidden by default. Only the two editable modes call updateRequireTip, which may show it
        // again.
        cellBinding.requireTip.hide()
        // A hidden item returns before refresh and updateEditState, so no header refresh runs and
        // no listeners are attached.
        if (item.isHidden) {
            cellBinding.mainContentLayout.hide()
            return
        } else {
            cellBinding.mainContentLayout.show()
        }
        refresh()
        updateEditState(item)
    }

    /**
     * There is no CREATED_BY case here. A long text without a lookupModel always gets the input
     * prompt.
     */
    override fun setPlaceHolder(placeHolder: TextView, item: BaseCellItem) {
        if (item.lookupModel != null) {
            placeHolder.setText(R.string.cell_quote_value_tips)
        } else {
            placeHolder.setText(R.string.place_holder_plz_input)
        }
    }

    override fun getIconRes(): Int {
        return if (cellItem?.lookupModel != null) R.drawable.ic_tuple_lookup else R.drawable.ic_multi_text
    }

    private fun showContentInput(item: LongTextCellItem) {
        cellBinding.multiEditText.show()
        cellBinding.multiEditText.enable()

        cellBinding.tupleEmptyLayout.hide()

        cellBinding.multiPlaceHolder.hide()

        cellBinding.multiEditText.setText(item.text)
    }

    /**
     * Read-only content: the text moves into multiPlaceHolder as selectable grey0 text, and the
     * edit text ends up hidden.
     */
    private fun showContentReadOnly(item: LongTextCellItem) {
        cellBinding.multiEditText.show()

        cellBinding.tupleEmptyLayout.hide()
        cellBinding.multiPlaceHolder.show()
        cellBinding.multiPlaceHolder.text = item.text
        cellBinding.multiPlaceHolder.setTextIsSelectable(true)
        cellBinding.multiPlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.grey0))
        cellBinding.multiEditText.hide()
    }

    /**
     * Empty but editable: the prompt is set as a hint rather than as text, so it never reaches the
     * watcher or a commit.
     */
    private fun showPlaceholderInput(item: LongTextCellItem) {
        cellBinding.multiEditText.show()

        cellBinding.tupleEmptyLayout.hide()

        cellBinding.multiPlaceHolder.hide()

        cellBinding.multiEditText.enable()

        cellBinding.multiEditText.setHint(BaseApplication.instance.getString(R.string.place_holder_plz_input))
    }

    /**
     * Empty, with permission but canEdit false: shows the setPlaceHolder text in grey3, not
     * selectable, with the edit text hidden and disabled.
     */
    private fun showPlaceholderReadOnly(item: LongTextCellItem) {
        cellBinding.multiEditText.hide()

        cellBinding.tupleEmptyLayout.hide()

        cellBinding.multiPlaceHolder.show()

        cellBinding.multiPlaceHolder.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.grey3))
        setPlaceHolder(cellBinding.multiPlaceHolder, item)
        cellBinding.multiPlaceHolder.setTextIsSelectable(false)

        cellBinding.multiEditText.disable()
    }

    /**
     * No content and no edit permission: only tupleEmptyLayout is visible.
     */
    private fun showPlaceholderOnly(item: LongTextCellItem) {
        cellBinding.multiEditText.hide()
        cellBinding.multiPlaceHolder.hide()
        cellBinding.tupleEmptyLayout.show()
    }

    private fun updateEditState(item: LongTextCellItem) {

        // For example, hasContent true, hasEditPermission true and canEdit false gives
        // CONTENT_INPUT_DISABLE. No content and no permission gives PLACEHOLDER_ONLY whatever
        // canEdit is. Without permission, canEdit is never consulted.
        val mode = if (item.hasContent) {
            if (item.hasEditPermission) {
                if (item.canEdit) {
                    UserContentMode.CONTENT_INPUT
                } else {
                    UserContentMode.CONTENT_INPUT_DISABLE
                }
            } else {
                UserContentMode.CONTENT_INPUT_DISABLE
            }
        } else {
            if (item.hasEditPermission) {
                if (item.canEdit) {
                    UserContentMode.PLACEHOLDER_INPUT
                } else {
                    UserContentMode.PLACEHOLDER_INPUT_DISABLE
                }
            } else {
                UserContentMode.PLACEHOLDER_ONLY
            }
        }
        // These click listeners are set in every mode. onEditDisabledTipClick only reports when
        // the item is locked, so in editable modes the taps do nothing extra.
        cellBinding.multiPlaceHolder.setOnClickListener { onEditDisabledTipClick() }
        cellBinding.tupleEmptyLayout.setOnClickListener { onEditDisabledTipClick() }
        cellBinding.multiEditText.setOnClickListener { onEditDisabledTipClick() }
        when (mode) {
            UserContentMode.CONTENT_INPUT -> {
                showContentInput(item)
                updateRequireTip()
            }
            UserContentMode.CONTENT_INPUT_DISABLE -> {
                showContentReadOnly(item)
            }
            UserContentMode.PLACEHOLDER_INPUT -> {
                showPlaceholderInput(item)
                updateRequireTip()
            }
            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> {
                showPlaceholderReadOnly(item)
            }
            else -> {
                showPlaceholderOnly(item)
            }
        }
        // The watcher is added after showContentInput has loaded item.text, so loading the stored
        // text does not count as an edit or trigger a commit.
        if (mode == UserContentMode.PLACEHOLDER_INPUT || mode == UserContentMode.CONTENT_INPUT) {
            cellBinding.multiEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (mode == UserContentMode.PLACEHOLDER_INPUT || mode == UserContentMode.CONTENT_INPUT) {
                        val text = s.toString()
                        commitRunnable.text = text
                        commitRunnable.item = item
                        // The position is captured when the text changes, not when the runnable
                        // later fires.
                        commitRunnable.commitPosition = position
                        // Debounce: commit only after typing pauses for 400 ms
                        DisplayUtils.removeCallbacks(commitRunnable)
                        DisplayUtils.postDelayed(commitRunnable, 400)
                    }
                }
            })
            // item.inEditMode follows focus: it is true while the field is focused and false once
            // focus leaves.
            cellBinding.multiEditText.setOnFocusChangeListener { _, hasFocus -> item.inEditMode = hasFocus }
        }
    }

    /**
     * Holds the latest text, item and position. run compares the text with item.text, so a pause
     * that leaves the text unchanged sends nothing, for example typing a letter and then deleting
     * it.
     */
    inner class CommitRunnable : Runnable {
        var item: LongTextCellItem? = null
        var text: String = ""
        var commitPosition: Int = -1

        override fun run() {
            item?.let {
                if (it.text != text) {
                    // Set before the visitor call, so the flag is already true while
                    // commitLongText runs.
                    it.isCommitting = true
                    // position is the one the holder had when the text changed.
                    visitor.commitLongText(text, it, commitPosition)
                }
            }
        }
    }
}
