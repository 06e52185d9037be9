/*
 * Shows one checkbox cell in a list row and chooses among lookup values, an editable checkbox and
 * a read-only one. `bind` clears the content layout and its click handler, stores the item as
 * `cellItem` and calls `refresh`, then hands off to `bindLookupValues` or `bindContent`. On the
 * editable path a tap sends the toggled value to `visitor.visitCheckBox` and marks the item as
 * committing. On every other path a tap calls `onEditDisabledTipClick`.
 */
package app.cell

import android.content.Context
import android.widget.LinearLayout
import app.callback.ItemSelectListener
import app.node.binding.TupleCheckboxItemBinding
import app.reference.BaseTupleDetailFragment
import app.ui.ItemFormatter
import app.util.DisplayUtils
import app.util.disable
import app.util.hide
import app.util.show
import app.visitor.CellVisitor
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CheckBoxCellItem

class CheckBoxCellHolder(
    binding: TupleCheckboxItemBinding,
    listener: ItemSelectListener,
    private val context: Context,
    private val visitor: CellVisitor,
    parentFragment: BaseTupleDetailFragment<*>
) : BaseCellHolder<TupleCheckboxItemBinding>(binding, listener) {

    /**
     * A hidden item collapses the whole row and returns early, so `cellItem` is assigned only for
     * visible items.
     */
    override fun bind(position: Int, item: BaseCellItem) {
        super.bind(position, item)
        headerBinding = this.binding.tupleHeader
        val checkItem = item as CheckBoxCellItem

        if (checkItem.isHidden) {
            this.binding.mainContentLayout.hide()
            return
        }
        this.binding.mainContentLayout.show()

        // The same holder can be bound to another item, so leftover checkboxes and the old click
        // handler are removed before new ones are added.
        this.binding.tupleContentLayout.removeAllViews()
        this.binding.tupleContentLayout.setOnClickListener(null)

        cellItem = checkItem

        binding.requireTip.hide()

        // `refresh` runs after `cellItem` is set and before any content view is built.
        refresh()

        // A lookup item is always shown read-only, whatever its edit permission.
        if (checkItem.lookupModel != null) {
            bindLookupValues(checkItem)
        } else {
            bindContent(checkItem)
        }
    }


    /**
     * The icon follows the lookup state of the current `cellItem`, which is null before the first
     * visible bind.
     */
    override fun getIconRes(): Int {
        return if (cellItem?.lookupModel != null) {
            R.drawable.ic_tuple_lookup
        } else {
            R.drawable.ic_tuple_checkbox
        }
    }

    private fun bindReadonlyCheckbox(item: CheckBoxCellItem) {
        val checkView = ItemFormatter.createCheckboxView(item.isChecked, context)
        checkView.disable()
        this.binding.tupleContentLayout.addView(
            checkView,
            DisplayUtils.dp2px(28f),
            DisplayUtils.dp2px(28f)
        )
        // In read-only mode, tapping anywhere in the content area calls `onEditDisabledTipClick`.
        binding.tupleContentLayout.setOnClickListener { onEditDisabledTipClick() }
    }

    private fun bindEditableCheckbox(item: CheckBoxCellItem) {
        val checkView = ItemFormatter.createCheckboxView(item.isChecked, context)
        this.binding.tupleContentLayout.addView(
            checkView,
            DisplayUtils.dp2px(28f),
            DisplayUtils.dp2px(28f)
        )
        // The holder does not flip `isChecked` itself; it passes the negated value to the visitor.
        // For example, a checked item sends false.
        binding.tupleContentLayout.setOnClickListener {
            item.isCommitting = true
            visitor.visitCheckBox(!item.isChecked, item, position)
        }

    }

    /**
     * Adds one disabled 28dp box per lookup value, each with a 10dp right margin; three values
     * give three boxes spanning 3×38dp.
     */
    private fun bindLookupValues(item: CheckBoxCellItem) {
        this.binding.tupleContentLayout.removeAllViews()
        // With no lookup values, a single unchecked disabled box keeps the row from being empty.
        if (item.lookupValues.isEmpty()) {
            bindEmptyLookup()
        } else {
            for (value in item.lookupValues) {
                val checkView = ItemFormatter.createCheckboxView(value, context)
                checkView.disable()
                val params = LinearLayout.LayoutParams(
                    DisplayUtils.dp2px(28f),
                    DisplayUtils.dp2px(28f)
                )
                params.rightMargin = DisplayUtils.dp2px(10f)
                this.binding.tupleContentLayout.addView(checkView, params)
            }
            binding.tupleContentLayout.setOnClickListener { onEditDisabledTipClick() }
        }
    }

    private fun bindEmptyLookup() {
        val checkView = ItemFormatter.createCheckboxView(false, context)
        checkView.disable()
        this.binding.tupleContentLayout.addView(
            checkView,
            DisplayUtils.dp2px(28f),
            DisplayUtils.dp2px(28f)
        )
        binding.tupleContentLayout.setOnClickListener { onEditDisabledTipClick() }
    }

    private fun bindContent(item: CheckBoxCellItem) {
        val mode = when {
            // Only `hasEditPermission` and `canEdit` together allow editing; every other
            // combination maps to the read-only mode.
            item.hasEditPermission && item.canEdit -> {
                UserContentMode.CONTENT_INPUT
            }
            item.hasEditPermission -> {
                UserContentMode.CONTENT_INPUT_DISABLE
            }
            else -> {
                UserContentMode.CONTENT_INPUT_DISABLE
            }
        }
        when (mode) {
            UserContentMode.CONTENT_INPUT -> {
                bindEditableCheckbox(item)
                // The required-field tip is refreshed only in editable mode; otherwise it stays
                // hidden from the earlier `hide` call.
                updateRequireTip()
            }
            UserContentMode.CONTENT_INPUT_DISABLE -> {
                bindReadonlyCheckbox(item)
            }
            else -> {
            }
        }
    }
}
