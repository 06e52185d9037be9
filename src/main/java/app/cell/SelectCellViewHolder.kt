/*
 * Draws a select-type cell and lets the user change its value through a dialog. bindContent picks
 * one of five display modes from three flags on the item: whether it has content, whether the user
 * has edit permission, and whether it can be edited. In the content modes, each selected id is
 * drawn as a colored chip. In the two arrow modes, a tap opens a multi- or single-select dialog
 * through parentFragment and then registers one of the two listener fields on it. A confirmed
 * choice marks the item as committing and passes the new id list to visitor.applySelection at the
 * current position.
 */
package app.cell

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.SelectDialogFragment
import com.norlavik.android.app.node.ui.dialog.SingleSelectDialogFragment
import com.norlavik.android.app.node.R
import app.node.binding.TupleSelectItemBinding
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.SelectTypeOption
import app.reference.BaseTupleDetailFragment
import app.callback.ItemSelectListener
import app.util.ColorNameMap
import app.util.DisplayUtils
import util.hide
import app.util.replaceHostFragment
import app.util.setDefaultPadding
import app.util.setRoundedBackground
import util.show
import app.visitor.CellVisitor
import androidx.core.content.ContextCompat

/**
 * Holder for SelectCellItem rows; bind must run before any click or dialog callback, because both
 * listeners cast cellItem to SelectCellItem.
 */
class SelectCellViewHolder(
    binding: TupleSelectItemBinding,
    listener: ItemSelectListener,
    private val context: Context,
    private val visitor: CellVisitor,
    private val parentFragment: BaseTupleDetailFragment<*>
) : BaseCellHolder<TupleSelectItemBinding>(binding, listener) {
    /**
     * Cached from getBinding() so the holder works with the typed select-item views.
     */
    override val binding: TupleSelectItemBinding = getBinding()
    /**
     * Registered on parentFragment only after a multi-select dialog is opened. isCommitting is set
     * before applySelection so the flag is already on the item when the visitor handles the new
     * list.
     */
    private val multiSelectListener: SelectDialogFragment.SelectChangedListener = object : SelectDialogFragment.SelectChangedListener {
        override fun onOptionsSelected(newList: List<String>) {
            val item: SelectCellItem = cellItem as SelectCellItem

            // 立即设置保存标志
            item.isCommitting = true
            visitor.applySelection(newList, item, position)
        }

        // Clearing the listener on dismissal stops the parent fragment from holding onto this
        // holder once the dialog is gone.
        override fun onDismissed() {
            parentFragment.clearOptionSelectListener()
        }
    }

    private val singleSelectListener: SingleSelectDialogFragment.SingleSelectChangedListener =
        object : SingleSelectDialogFragment.SingleSelectChangedListener {
            override fun onDismissed() {
                parentFragment.clearSingleOptionSelectListener()
            }

            // Wraps the single result in a list so both dialogs share applySelection; for example
            // "a1" gives ["a1"], while null or "" gives an empty list, which clears the value.
            override fun onSelected(selected: String?) {
                val item: SelectCellItem = cellItem as SelectCellItem

                val selectedIdList: ArrayList<String> = ArrayList<String>()
                if (!TextUtils.isEmpty(selected)
                ) {
                    selectedIdList.add(selected!!)
                }

                // 立即设置保存标志
                item.isCommitting = true

                visitor.applySelection(selectedIdList, item, position)
            }
        }

    /**
     * Passes the header, require tip and arrow views to the base class before refresh. The require
     * tip starts hidden and only the editable modes call updateRequireTip. Old chips are removed
     * before bindContent, so a reused holder does not keep the previous row's tags.
     */
    override fun bind(index: Int, item: BaseCellItem) {
        super.bind(index, item)
        val selectCellItem: SelectCellItem = item as SelectCellItem

        headerBinding = binding.tupleHeader
        requireTipView = binding.requireTip
        imageView = binding.rightArrow
        hide(binding.requireTip)

        if (selectCellItem.isHidden) {
            hide(binding.mainContentLayout)
        } else {
            show(binding.mainContentLayout)
            refresh()
            binding.tupleContent.removeAllViews()
            bindContent(selectCellItem)
        }
    }

    /**
     * lookupModel takes precedence over isMultiSelect; when no SelectCellItem is bound, the
     * single-select icon is the fallback.
     */
    override fun getIconRes(): Int {
            val selectTagCellItem: SelectCellItem? = cellItem as? SelectCellItem
            if (selectTagCellItem == null) return R.drawable.ic_single_select
            return if (selectTagCellItem.lookupModel != null) R.drawable.ic_tuple_lookup else if (selectTagCellItem.isMultiSelect) R.drawable.ic_multi_select else R.drawable.ic_single_select
        }

    /**
     * Returns null for an id missing from optionDict, so addSelectedChips silently skips selected
     * ids that no longer have an option.
     */
    private fun createOptionChip(data: SelectCellItem, selectedId: String): View? {
        val selectTypeOption: SelectTypeOption? = data.optionDict.get(selectedId)
        if (selectTypeOption == null) {
            return null
        }

        // 创建水平布局
        val container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        container.setDefaultPadding()
        container.setRoundedBackground(ColorNameMap.getColorId(selectTypeOption.color))

        // Screen width less six 16dp steps; at a density where dp(16f) is 48 px, a 1080 px screen
        // gives 1080 - 288 = 792 px.
        val contentMaxWidth: Int = DisplayUtils.getScreenWidth() - 6 * DisplayUtils.dp(16f)
        // 创建TextView
        val textView = TextView(context)
        textView.text = selectTypeOption.name
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setSingleLine()
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                ColorNameMap.getDarkColorValue(selectTypeOption.color)
            )
        )
        textView.textSize = 13f

        // 每个tag都限定在最大宽度内
        textView.maxWidth = contentMaxWidth

        // 对于空白标签，去掉内边距并使用固定尺寸
        if (TextUtils.isEmpty(selectTypeOption.name)) {
            container.setPadding(0, 0, 0, 0)

            //明确设置宽高为24
            container.addView(
                textView,
                DisplayUtils.dp(24f),
                DisplayUtils.dp(24f)
            )
        } else {
            container.addView(
                textView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return container
    }

    /**
     * Chips follow the order of selectedIdList, each with 8dp right and top margins. tupleContent
     * is not cleared here, so the caller must empty it first, as bind does.
     */
    private fun addSelectedChips(item: SelectCellItem) {
        for (selectedId in item.selectedIdList) {
            val chip: View? = createOptionChip(item, selectedId)
            if (chip != null) {
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.rightMargin = DisplayUtils.dp(8f)
                lp.topMargin = DisplayUtils.dp(8f)
                binding.tupleContent.addView(chip, lp)
            }
        }
    }

    /**
     * Sorts dialog options by ascending order value.
     */
    private class OptionOrderComparator : Comparator<SelectTypeOption> {
        override fun compare(a: SelectTypeOption, b: SelectTypeOption): Int {
            return compareValues(a.order, b.order)
        }
    }

    /**
     * Only the two arrow modes open a dialog; every other mode shows the disabled-edit tip.
     * Options are copied out of optionDict and sorted only when there are two or more. The
     * listener is set after the dialog fragment is placed under its tag.
     */
    private fun openSelector(viewMode: UserContentMode, item: SelectCellItem) {
        when (viewMode) {
            UserContentMode.CONTENT_ARROW, UserContentMode.PLACEHOLDER_ARROW -> {
                val sortedOptions: ArrayList<SelectTypeOption> =
                    ArrayList<SelectTypeOption>(item.optionDict.values)
                if (sortedOptions.size > 1) {
                    sortedOptions.sortWith(OptionOrderComparator())
                }

                if (item.isMultiSelect) {
                    var selectFragment = SelectDialogFragment.newInstance(
                        item.selectedIdList,
                        sortedOptions,
                        item.title
                    )

                    parentFragment.replaceHostFragment("tag_select_dialog", selectFragment)
                    parentFragment.setOptionSelectListener(multiSelectListener)
                } else {
                    val singleFragment = SingleSelectDialogFragment.newInstance(
                        item.selectedIdList,
                        sortedOptions,
                        item.title
                    )

                    parentFragment.replaceHostFragment("tag_single_select_dialog", singleFragment)
                    parentFragment.setSingleOptionSelectListener(singleSelectListener)
                }
            }

            else -> onEditDisabledTipClick()
        }
    }

    /**
     * Editable content view; it adds chips without clearing old ones, so repeated calls would
     * duplicate tags unless tupleContent is emptied first.
     */
    fun showContent(item: SelectCellItem) {
        hide(binding.placeHolder)
        hide(binding.tupleEmptyLayout)
        show(binding.tupleContent)
        show(binding.tupleLayout)
        setImageVisible(false)
        addSelectedChips(item)
    }

    /**
     * Same as showContent except that setImageVisible gets true, for content the user cannot edit.
     */
    private fun showContentDisabled(item: SelectCellItem) {
        hide(binding.placeHolder)
        hide(binding.tupleEmptyLayout)
        show(binding.tupleContent)
        show(binding.tupleLayout)
        setImageVisible(true)
        addSelectedChips(item)
    }

    /**
     * Hides rightArrow directly as well as calling setImageVisible(false).
     */
    private fun showPlaceholder(item: SelectCellItem) {
        show(binding.placeHolder)
        hide(binding.tupleEmptyLayout)
        hide(binding.tupleContent)
        hide(binding.rightArrow)
        show(binding.tupleLayout)
        setPlaceHolder(binding.placeHolder, item)
        setImageVisible(false)
    }

    /**
     * Read-only placeholder: it leaves rightArrow untouched and passes true to setImageVisible.
     */
    private fun showPlaceholderDisabled(item: SelectCellItem) {
        show(binding.placeHolder)
        hide(binding.tupleEmptyLayout)
        hide(binding.tupleContent)
        show(binding.tupleLayout)
        setPlaceHolder(binding.placeHolder, item)
        setImageVisible(true)
    }

    /**
     * Hides the whole tupleLayout, so only tupleEmptyLayout and its click-to-tip remain.
     */
    private fun showEmptyState() {
        show(binding.tupleEmptyLayout)
        hide(binding.tupleLayout)
    }

    /**
     * Mode table: with content, edit permission and canEdit all true the result is CONTENT_ARROW,
     * and any other content case is CONTENT_ONLY. With no content, permission plus canEdit gives
     * PLACEHOLDER_ARROW, permission alone gives PLACEHOLDER_INPUT_DISABLE, and no permission gives
     * PLACEHOLDER_ONLY. Both click handlers are set again on every bind and capture this item and
     * mode.
     */
    private fun bindContent(item: SelectCellItem) {
        // 根据三个维度值，选取用户交互类型
        val viewMode: UserContentMode = if (item.hasContent) {
            if (item.hasEditPermission && item.canEdit) {
                UserContentMode.CONTENT_ARROW
            } else {
                UserContentMode.CONTENT_ONLY
            }
        } else if (item.hasEditPermission) {
            if (item.canEdit) {
                UserContentMode.PLACEHOLDER_ARROW
            } else {
                UserContentMode.PLACEHOLDER_INPUT_DISABLE
            }
        } else {
            UserContentMode.PLACEHOLDER_ONLY
        }

        binding.tupleEmptyLayout.setOnClickListener(View.OnClickListener {
            onEditDisabledTipClick()
        })
        when (viewMode) {
            UserContentMode.PLACEHOLDER_ONLY -> showEmptyState()
            UserContentMode.PLACEHOLDER_ARROW -> {
                showPlaceholder(item)
                updateRequireTip()
            }

            UserContentMode.CONTENT_ARROW -> {
                showContent(item)
                updateRequireTip()
            }

            UserContentMode.CONTENT_ONLY -> showContentDisabled(item)
            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> showPlaceholderDisabled(item)
            else -> {}
        }

        // The tap is always wired, and openSelector decides from the captured mode whether to open
        // a dialog or show the tip.
        binding.tupleLayout.setOnClickListener(View.OnClickListener {
            openSelector(viewMode, item)
        })
    }

    companion object {
    }
}
