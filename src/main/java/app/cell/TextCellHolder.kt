/*
 * Binds a text-like cell item to a reused row view and keeps the user's typed value flowing back
 * to the visitor. Each bind resets the row, then applies formatting for the item's text type:
 * input type, currency prefix or percent suffix, icon and placeholder tip. It then picks one of
 * five display states from content, permission and editability flags. In the editable states,
 * keystrokes go to a single PendingSave runnable that is re-posted with a 400 ms delay, and losing
 * focus commits at once. Both paths report through visitor.updateText and set the item's
 * committing flag first.
 */
package app.cell

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.callback.ItemSelectListener
import app.node.binding.TupleSingleTextItemBinding
import androidx.core.content.ContextCompat
import app.util.DisplayUtils
import app.util.SimpleTextWatcher
import app.util.enable
import app.util.hide
import app.util.setEmptyText
import app.util.show
import app.visitor.CellVisitor
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.FormulaResultType
import com.norlavik.android.app.provider.model.NumberFormat
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.TextType
import com.norlavik.android.app.provider.model.currencyFormat
import com.norlavik.android.app.provider.model.numberFormat

class TextCellHolder constructor(
    bindings: TupleSingleTextItemBinding,
    listener: ItemSelectListener,
    private val visitor: CellVisitor
) : BaseCellHolder<TupleSingleTextItemBinding>(bindings, listener) {

    override val binding: TupleSingleTextItemBinding = getBinding()
    /**
     * One runnable per holder, reused for every edit, so that removeCallbacks can cancel the copy
     * posted by the previous keystroke.
     */
    private var pendingSave: PendingSave = PendingSave()

    override fun bind(position: Int, item: BaseCellItem) {
        super.bind(position, item)

        // The header and require-tip views are handed to the base holder on every bind.
        headerBinding = binding.tupleHeader
        requireTipView = binding.requireTip
        binding.requireTip.hide()

        // Hidden items skip formatting and state binding entirely, so none of the later steps run
        // for them.
        if (item.isHidden) {
            binding.mainContentLayout.hide()
            return
        }

        // Recycled views keep watchers from earlier binds, and bindContentState adds a new one
        // each time. Clearing them here stops them stacking. It also stops showEditableText's
        // setText from firing a stale watcher that would schedule a save for the previously bound
        // item.
        binding.singleEditText.removeAllTextChangedListeners()
        binding.mainContentLayout.show()

        // Must run before bindContentState: applyCurrencyFormat can rewrite item.text for lookups,
        // and the rewritten text is what gets shown.
        refresh()

        bindContentState()
    }

    override fun refresh() {
        super.refresh()

        val item = cellItem as? TextCellItem ?: return

        // Every view this method may touch is reset to plain-text defaults first, so symbols and
        // numeric keyboards from a previous item on this reused view do not carry over.
        binding.singleEditText.setEmptyText()
        binding.singlePlaceHolder.setEmptyText()
        binding.singleEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.inputLeft.setEmptyText()
        binding.inputLeft.setPadding(0, 0, 0, 0)
        binding.inputRight.setEmptyText()
        binding.singleEditText.inputType = InputType.TYPE_CLASS_TEXT

        when (item.textType) {
            TextType.NUMBER -> {
                applyPercentFormat()
                binding.singleEditText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }

            TextType.CURRENCY -> {
                applyCurrencyFormat()
                binding.singleEditText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }

            // Formula and rollup cells change only when their result is numeric. A CURRENCY number
            // format gets the symbol, and any other format goes through the percent check.
            // Non-numeric results keep the plain text defaults.
            TextType.FORMULA, TextType.ROLLUP -> {
                if (item.formulaOption.resultType == FormulaResultType.NUMBER) {
                    when (item.numberOption.numberFormat) {
                        NumberFormat.CURRENCY -> {
                            applyCurrencyFormat()
                        }

                        else -> {
                            applyPercentFormat()
                        }
                    }
                    binding.singleEditText.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
            }

            else -> {}
        }
    }

    override fun setPlaceHolder(placeHolder: TextView, item: BaseCellItem) {
        when {
            // Lookup is checked first, so a lookup on a formula column shows the quote tip rather
            // than the formula tip.
            item.lookupModel != null -> {
                placeHolder.setText(R.string.cell_quote_value_tips)
            }

            item.columnType == ColumnType.FORMULA || item.columnType == ColumnType.ROLLUP || item.columnType == ColumnType.PROGRESS -> placeHolder.setText(
                R.string.cell_formula_value_tips
            )

            item.columnType == ColumnType.AUTO_NUMBER || item.columnType == ColumnType.CREATED_AT -> placeHolder.setText(
                R.string.cell_system_value_tips
            )

            else -> placeHolder.setText(R.string.place_holder_plz_input)
        }
    }

    override fun getIconRes(): Int {
        // A non-text item falls back to the plain text icon.
        val item = cellItem as? TextCellItem ?: return R.drawable.ic_single_text

        return when {
            item.lookupModel != null -> R.drawable.ic_tuple_lookup
            item.columnType == ColumnType.CREATED_AT -> R.drawable.ic_tuple_createat
            else -> {
                when (item.textType) {
                    TextType.NUMBER -> R.drawable.ic_tuple_number
                    // Currency icon depends on whether the application reports a Chinese locale.
                    TextType.CURRENCY -> if (BaseApplication.getInstance().isChineseLocale) R.drawable.ic_tuple_currency else R.drawable.ic_tuple_dollar
                    TextType.TEXT -> R.drawable.ic_single_text
                    TextType.FORMULA -> R.drawable.ic_tuple_formula
                    TextType.ROLLUP -> R.drawable.ic_tuple_rollup
                    TextType.PROGRESS -> R.drawable.ic_tuple_progress
                    TextType.PHONENUMBER -> R.drawable.ic_tuple_phone
                    TextType.EMAIL -> R.drawable.ic_tuple_email
                    TextType.AUTONUMBER -> R.drawable.ic_tuple_autoinc
                    TextType.LOOKUPRATING -> R.drawable.ic_tuple_reference
                    else -> R.drawable.ic_single_text
                }
            }
        }
    }

    private fun applyCurrencyFormat() {
        val item = cellItem as? TextCellItem ?: return

        var currencySymbol = item.numberOption.currencyFormat
        // The full-width yen sign is swapped for the standard yen sign before display and before
        // it is used as a prefix.
        if (currencySymbol == "￥") {
            currencySymbol = "¥"
        }

        binding.inputLeft.text = currencySymbol
        // Adds 5 dp of right padding to separate the symbol from the number; refresh resets it to
        // zero.
        binding.inputLeft.setPadding(0, 0, DisplayUtils.dp2px(5.0f), 0)

        // Lookup text holds several values joined by ", ". The first value is left as is, and each
        // later one gets the symbol and a space unless it already has them. For example, "10, 20"
        // with "$" becomes "10, $ 20". Running refresh again leaves it unchanged because of the
        // startsWith check.
        if (item.lookupModel != null && item.text.split(", ").isNotEmpty()) {
            val textList = item.text.split(", ")
            // A single value is not rewritten; only the prefix view shows the symbol.
            if (textList.size == 1) return

            val builder = StringBuilder(textList[0])
            val lookedUpNumbers = textList.size

            for (i in 1..<lookedUpNumbers) {
                builder.append(", ")
                val value = textList[i]
                builder.append(if (value.startsWith("$currencySymbol ")) value else currencySymbol + " " + value)
            }

            item.text = builder.toString()
        }
    }

    private fun applyPercentFormat() {
        val item = cellItem as? TextCellItem ?: return

        // Only the PERCENTAGE format gets a suffix; for other formats inputRight stays empty after
        // the reset in refresh.
        if (item.numberOption.numberFormat == NumberFormat.PERCENTAGE) {
            binding.inputRight.text = "%"
        }
    }

    private fun showEditableText(item: TextCellItem) {
        // The text is set before any watcher is attached in bindContentState, so filling the field
        // does not trigger a save.
        binding.singleEditText.setText(item.text)

        binding.singleEditText.enable()
        binding.tupleLayout.show()
        binding.singleEditText.show()
        binding.singlePlaceHolder.hide()
        binding.tupleEmptyLayout.hide()
    }

    private fun showReadOnlyText(item: TextCellItem) {
        // Read-only content is selectable and drawn in grey0, while the read-only placeholder uses
        // grey3 and is not selectable.
        binding.singlePlaceHolder.text = item.text
        binding.singlePlaceHolder.setTextIsSelectable(true)
        binding.singlePlaceHolder.setTextColor(
            ContextCompat.getColor(
                BaseApplication.getInstance(), R.color.grey0
            )
        )
        binding.tupleLayout.show()
        binding.singlePlaceHolder.show()
        binding.tupleEmptyLayout.hide()
        binding.singleEditText.hide()
    }

    private fun showEditablePlaceholder(item: TextCellItem) {
        binding.singleEditText.hint = BaseApplication.getInstance().getString(R.string.place_holder_plz_input)

        binding.tupleLayout.show()
        binding.singleEditText.enable()
        binding.singlePlaceHolder.hide()
        binding.tupleEmptyLayout.hide()
        binding.singleEditText.show()
    }

    private fun showReadOnlyPlaceholder(item: TextCellItem) {
        binding.tupleLayout.show()
        binding.singlePlaceHolder.show()
        binding.singlePlaceHolder.setTextColor(
            ContextCompat.getColor(
                BaseApplication.getInstance(), R.color.grey3
            )
        )
        binding.tupleEmptyLayout.hide()
        binding.singleEditText.hide()

        // Fills in the tip text that setPlaceHolder picks for lookup, formula, system or ordinary
        // columns.
        setPlaceHolder(binding.singlePlaceHolder, item)

        binding.singlePlaceHolder.setTextIsSelectable(false)
    }

    private fun showEmptyTuple() {
        binding.tupleLayout.hide()
        binding.tupleEmptyLayout.show()
    }

    private fun bindContentState() {
        val item = cellItem as? TextCellItem ?: return

        // Content plus permission with canEdit false, and content without permission, both give
        // CONTENT_INPUT_DISABLE. Without content, missing permission gives the empty tuple
        // whatever canEdit is.
        val mode = when {
            item.hasContent && item.hasEditPermission && !item.canEdit -> UserContentMode.CONTENT_INPUT_DISABLE
            item.hasContent && item.hasEditPermission && item.canEdit -> UserContentMode.CONTENT_INPUT
            item.hasContent && !item.hasEditPermission -> UserContentMode.CONTENT_INPUT_DISABLE

            !item.hasContent && item.hasEditPermission && item.canEdit -> UserContentMode.PLACEHOLDER_INPUT
            !item.hasContent && item.hasEditPermission && !item.canEdit -> UserContentMode.PLACEHOLDER_INPUT_DISABLE
            !item.hasContent && !item.hasEditPermission -> UserContentMode.PLACEHOLDER_ONLY
            else -> return
        }

        // Both click listeners are set in every mode and lead to the base holder's disabled-edit
        // tip.
        binding.singlePlaceHolder.setOnClickListener { onPlaceholderClick(it) }
        binding.tupleEmptyLayout.setOnClickListener { onTupleEmptyClick(it) }

        when (mode) {
            UserContentMode.CONTENT_INPUT -> {
                showEditableText(item)
                // The require tip is refreshed only in the two editable modes; bind hid it
                // beforehand.
                updateRequireTip()
            }

            UserContentMode.CONTENT_INPUT_DISABLE -> {
                showReadOnlyText(item)
            }

            UserContentMode.PLACEHOLDER_INPUT -> {
                showEditablePlaceholder(item)
                updateRequireTip()
            }

            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> {
                showReadOnlyPlaceholder(item)
            }

            UserContentMode.PLACEHOLDER_ONLY -> {
                showEmptyTuple()
            }
            else -> {}
        }

        // The watcher and focus listener exist only in editable modes, so read-only states never
        // send updates.
        if (mode == UserContentMode.PLACEHOLDER_INPUT || mode == UserContentMode.CONTENT_INPUT) {
            binding.singleEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int, count: Int
                ) {
                    if (mode == UserContentMode.PLACEHOLDER_INPUT || mode == UserContentMode.CONTENT_INPUT) {
                        // Item and position are overwritten on every keystroke, so the runnable
                        // always carries the latest value. For example, typing "1", "12" and "123"
                        // within 400 ms cancels the first two posts, and only "123" is committed.
                        pendingSave.pendingText = s.toString()
                        pendingSave.pendingItem = item
                        pendingSave.pendingPosition = position
                        // Restart the delay so only the last edit gets committed
                        DisplayUtils.removeCallbacks(pendingSave)
                        DisplayUtils.postDelayed(pendingSave, 400L)
                    }
                }
            })
            binding.singleEditText.setOnFocusChangeListener { _, hasFocus ->
                onEditFocusChanged(item, binding.singleEditText, hasFocus)
            }
        }
    }

    private fun onPlaceholderClick(v: View?) {
        onEditDisabledTipClick()
    }

    private fun onTupleEmptyClick(v: View?) {
        onEditDisabledTipClick()
    }

    /**
     * Losing focus commits the field's current text right away. If a delayed run then finds
     * item.text already equal to its pending text, it sends nothing again.
     */
    private fun onEditFocusChanged(item: TextCellItem, editText: EditText, hasFocus: Boolean) {
        if (!hasFocus) {
            val txt = editText.text.toString()
            item.isCommitting = true
            visitor.updateText(txt, item, position)
        }

        // inEditMode mirrors focus: true while editing, false after the commit above.
        item.inEditMode = hasFocus
    }

    // Commits the typed text once the delay has passed, if it differs from the item's text
    inner class PendingSave : Runnable {
        var pendingItem: TextCellItem? = null
        var pendingText: String = ""
        /**
         * Starts with the holder's position at construction; onTextChanged replaces it before any
         * post, so run uses the position from the latest edit.
         */
        var pendingPosition = position

        override fun run() {
            val item = pendingItem ?: return
            // The commit is skipped when the typed text matches the item's current text, so typing
            // back to the original value sends nothing.
            if (item.text != pendingText) {
                item.isCommitting = true
                visitor.updateText(pendingText, item, pendingPosition)
            }
        }
    }
}
