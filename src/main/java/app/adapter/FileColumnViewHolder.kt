/*
 * Renders the cells of a file record row. bindColumnValue sets the column label, clears the
 * content container and builds views from the typed item that matches the column's type: text
 * cells, colored chips, a rating bar, a checkbox or user chips. The helpers addTextCell,
 * buildStatusView and formatNumber provide the shared text style, status chip and number strings.
 * bindTitle shows a title column through ItemFormatter. Subclasses supply the view binding and can
 * override defaultTimeText for empty dates. Every early return in bindColumnValue comes before any
 * view is added, so that column shows only its label.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import account.UserCenter
import androidx.core.content.ContextCompat
import app.node.binding.TableCellRatingBarBinding
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.FileRowData
import androidx.viewbinding.ViewBinding
import app.ui.ItemFormatter
import app.util.ColorNameMap
import app.util.DisplayUtils
import util.Logger
import app.util.disable
import util.hide
import app.util.setDefaultPadding
import app.util.setPaddingHV
import app.util.setRoundedBackground
import app.util.setSmallRoundedBackground
import util.show
import app.widget.BaseViewHolder

/**
 * Base holder for row layouts; context is exposed to subclasses, and workspaceId is passed to
 * every user chip built here.
 */
abstract class FileColumnViewHolder(
    binding: ViewBinding,
    protected val context: Context,
    private val workspaceId: String
) : BaseViewHolder<FileRowData>(binding) {

    /**
     * Appends a single-line, end-ellipsized 14sp text view to the container; the caller must pass
     * the container that bindColumnValue has just cleared.
     */
    private fun addTextCell(text: String?, container: LinearLayout) {
        val tv = TextView(context)
        tv.text = text
        tv.textSize = 14f
        tv.setSingleLine()
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.setPaddingHV(0, DisplayUtils.dp2px(3f))
        // Text equal to the unset-value placeholder string is drawn grey; any other text,
        // including an empty string, is drawn black.
        if (text == context.getString(R.string.task_unsetting_value)) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.grey3))
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.common_black))
        }
        container.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds a horizontal chip with a 16dp icon and a text label; its background and text colours
     * come from ColorNameMap using the status colour, which may be null.
     */
    private fun buildStatusView(item: FileColumnData): View {
        val statusCurrent = item.status_current
        val statusContainer = LinearLayout(context)
        statusContainer.orientation = LinearLayout.HORIZONTAL
        statusContainer.setPaddingHV(DisplayUtils.dp2px(5f), DisplayUtils.dp2px(3f))
        statusContainer.setSmallRoundedBackground(ColorNameMap.getColorValue(statusCurrent?.color))

        val statusIcon = ImageView(context)
        statusIcon.setImageResource(R.drawable.ic_file_status_complete)

        val textView = TextView(context)
        // The completion icon is visible only when the status name is exactly "DONE"; the 2dp left
        // padding then separates the text from the icon.
        if (statusCurrent?.name == "DONE") {
            statusIcon.show()
            textView.setPadding(DisplayUtils.dp2px(2f), 0, 0, 0)
        } else {
            statusIcon.hide()
            textView.setPadding(0, 0, 0, 0)
        }
        // The icon is added in every case, even when hidden, so the child order stays icon then
        // text.
        statusContainer.addView(statusIcon, DisplayUtils.dp2px(16f), DisplayUtils.dp2px(16f))
        // A null current status shows the not-started string, and its colours come from passing a
        // null colour name to ColorNameMap.
        if (statusCurrent == null) {
            textView.setText(R.string.status_not_started)
        } else {
            textView.text = statusCurrent.name
        }
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setSingleLine()
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                ColorNameMap.getDarkColorValue(statusCurrent?.color)
            )
        )
        textView.textSize = 13f
        statusContainer.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return statusContainer
    }

    /**
     * Maps a format name to a scale factor and a thousands-separator flag, then delegates the
     * rendering to ItemFormatter.formatNumber; a null value returns an empty string instead of a
     * number.
     */
    private fun formatNumber(
        value: Double?,
        format: String,
        precision: Int
    ): String {
        if (value == null) {
            return ""
        }
        // Destructures a pair, so number starts as the raw value and sep starts as false before
        // the format decides them.
        var (number, sep) = value to false
        when (format) {
            "PERCENTAGE" -> {
                // For example, 0.125 with precision 1 is passed on as 12.5 with no separators; the
                // caller then appends the percent sign.
                number *= 100
                sep = false
            }

            "DECIMAL_WITH_COMMAS" -> {
                sep = true
            }

            "CURRENCY" -> {
                sep = true
            }

            else -> {
                sep = false
            }
        }
        return ItemFormatter.formatNumber(number, precision, sep)
    }

    /**
     * Shows the title column's display text as computed by ItemFormatter.cellDisplayText.
     */
    fun bindTitle(name: TextView, titleColumn: FileColumnData) {
        name.text = ItemFormatter.cellDisplayText(titleColumn, context)
    }

    /**
     * Renders one column value into contentContainer and sets titleLabel to the column name. Only
     * the typed item that matches model.type is read, and each case adds at most two views.
     */
    @SuppressLint("SetTextI18n")
    fun bindColumnValue(
        model: FileColumnData,
        titleLabel: TextView,
        contentContainer: LinearLayout
    ) {
        titleLabel.text = model.name
        // The container is reused across recycled rows, so old cell views must be removed before
        // any case adds new ones.
        contentContainer.removeAllViews()
        when (model.type) {
            ColumnType.TEXT -> {
                addTextCell(model.text_item?.value ?: "", contentContainer)
            }

            ColumnType.LONG_TEXT -> {
                addTextCell(model.long_text_item?.value ?: "", contentContainer)
            }

            ColumnType.DATETIME -> {
                val time = model.time_item?.value
                // A null or empty time falls back to defaultTimeText(), which is an empty string
                // unless a subclass overrides it.
                val content = if (TextUtils.isEmpty(time)) {
                    defaultTimeText()
                } else {
                    time
                }
                addTextCell(content, contentContainer)
            }

            ColumnType.CURRENCY -> {
                val value = model.currency_item?.value
                // A missing precision defaults to 0. A null value formats to an empty string, so
                // only the currency prefix and a space are shown.
                val formatStr = formatNumber(value, "CURRENCY", model.currency_item?.precision ?: 0)
                addTextCell(
                    String.format(
                        "%s %s",
                        model.currency_item?.currencyFormat ?: "",
                        formatStr
                    ), contentContainer
                )

            }

            ColumnType.NUMBER -> {
                // A column without a number item adds nothing; format and precision come from the
                // item itself.
                val numberItem = model.number_item ?: return
                val format = numberItem.numberFormat
                val value = model.number_item?.value
                val formatStr =
                    formatNumber(value, format, model.number_item?.precision ?: 0)
                // Only PERCENTAGE gets a trailing percent sign; for example, a formatted "12.5"
                // becomes "12.5%".
                addTextCell(
                    when (format) {
                        "PERCENTAGE" -> String.format("%s%%", formatStr)
                        else -> String.format("%s", formatStr)
                    }, contentContainer
                )
            }

            ColumnType.RECORD_REFERENCE -> {
                val valueItems = model.reference_item?.values
                // Only the first reference is shown; a null or empty list returns without adding a
                // view.
                val reference = valueItems?.takeIf { it.isNotEmpty() }?.first() ?: return
                val referenceView = TextView(context)
                referenceView.text =
                    if (TextUtils.isEmpty(reference.visibleName)) context.getString(R.string.table_unknown_tuple) else reference.visibleName
                referenceView.textSize = 13f
                referenceView.setSingleLine()
                referenceView.ellipsize = TextUtils.TruncateAt.END
                referenceView.setTextColor(ContextCompat.getColor(context, R.color.common_text_black))
                referenceView.setPaddingHV(DisplayUtils.dp2px(4f), DisplayUtils.dp2px(3f))
                referenceView.setBackgroundResource(R.drawable.bg_reference_content)
                contentContainer.addView(referenceView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            ColumnType.INTEGRATION_REFERENCE -> {
                val valueItems = model.reference_item?.values
                val reference = valueItems?.takeIf { it.isNotEmpty() }?.first() ?: return
                // Unlike record references, an empty visible name here adds no view at all.
                if (reference.visibleName.isNotEmpty()) {
                    addTextCell(reference.visibleName, contentContainer)
                }
            }

            ColumnType.PHONE -> {
                val phoneItem = model.phone_item ?: return
                addTextCell(phoneItem.value, contentContainer)
            }

            ColumnType.EMAIL -> {
                val emailItem = model.email_item ?: return
                addTextCell(emailItem.value, contentContainer)
            }

            ColumnType.RATING -> {
                // attachToParent is true, so the inflated rating bar is already in the container
                // and needs no addView.
                val view = TableCellRatingBarBinding.inflate(
                    LayoutInflater.from(context), contentContainer, true
                )
                val ratingBar = view.root
                val ratingItem = model.rating_item
                // The value is truncated to an Int, so 3.7 shows as 3; a missing item or value
                // shows 0.
                ratingBar.rating = ratingItem?.value?.toInt() ?: 0
                // The bar is disabled so the row displays the rating without accepting touch
                // changes.
                ratingBar.disable()
            }

            ColumnType.CHECKBOX -> {
                val checkBoxItem = model.checkbox_item ?: return
                var checkView = ItemFormatter.createCheckboxView(checkBoxItem.value, context)
                // The checkbox view is given a fixed 28dp square.
                contentContainer.addView(checkView, DisplayUtils.dp2px(28f), DisplayUtils.dp2px(28f))
            }

            ColumnType.SUBTABLE -> {
                // Null and empty lists both give 0, and then no cell is added; otherwise the
                // string resource receives the row count.
                val subTableCount =
                    model.subtable_item?.values?.takeIf { it.isNotEmpty() }?.count() ?: 0
                if (subTableCount > 0) {
                    addTextCell(context.getString(R.string.file_sub_table_count, subTableCount), contentContainer)
                }
            }

            ColumnType.CREATED_BY -> {
                val createBy = model.create_by_user
                contentContainer.addView(
                    ItemFormatter.createUserChipView(createBy, context, workspaceId), ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(24f)
                )
            }

            ColumnType.CREATED_AT -> {
                val createAt = model.create_at_item ?: return
                addTextCell(createAt.value, contentContainer)
            }

            // Attachment columns deliberately draw nothing, leaving only the label.
            ColumnType.MULTI_ATTACHMENT -> {}
            ColumnType.MULTI_SELECT -> {
                val selected = model.multi_select_options
                // An empty selection leaves the container empty.
                if (selected.isEmpty()) {
                    return
                }
                val option = selected.first()
                // This is the number of options beyond the first; for example, three options give
                // a "+2" badge.
                val moreCount = selected.size - 1
                val singleSelectView = TextView(context)
                singleSelectView.text = option.name
                singleSelectView.textSize = 13f
                singleSelectView.setSingleLine()
                singleSelectView.ellipsize = TextUtils.TruncateAt.END
                singleSelectView.setDefaultPadding()
                // Options without a colour use a plain drawable and grey text; coloured options
                // take their background and dark text colour from ColorNameMap.
                if (option.color.isEmpty()) {
                    singleSelectView.setBackgroundResource(R.drawable.bg_multi_select_content)
                    singleSelectView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey0
                        )
                    )
                } else {
                    singleSelectView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorNameMap.getDarkColorValue(option.color)
                        )
                    )
                    singleSelectView.setRoundedBackground(ColorNameMap.getColorValue(option.color))
                }
                // An unnamed first option is drawn as a 24dp square and no "+n" badge is added,
                // even when more options exist.
                if (TextUtils.isEmpty(option.name)) {
                    contentContainer.addView(singleSelectView, DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f))
                } else if (moreCount == 0) {
                    contentContainer.addView(singleSelectView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    val padding = DisplayUtils.dp2px(80f)

                    // The chip is capped to a third of the screen width minus a margin and the
                    // badge width. For example, on a 1080px screen where dp2px(80f) is 240 and
                    // dp2px(28f) is 84, maxWidth is (1080-240)/3-84 = 196px.
                    val maxWidths = (DisplayUtils.getScreenWidth() - padding) / 3
                    val pading = DisplayUtils.dp2px(28f)
                    singleSelectView.maxWidth = maxWidths - pading
                    contentContainer.addView(singleSelectView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    val moreItemView = TextView(context)
                    moreItemView.text = "+$moreCount"
                    moreItemView.textSize = 13f
                    moreItemView.gravity = Gravity.CENTER
                    moreItemView.setTextColor(ContextCompat.getColor(context, R.color.grey1))
                    moreItemView.setRoundedBackground(R.color.grey5)
                    val lp = LinearLayout.LayoutParams(DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f))
                    lp.leftMargin = DisplayUtils.dp2px(2f)
                    // The badge is a fixed 24dp square with a 2dp left margin after the chip.
                    contentContainer.addView(moreItemView, lp)
                }
            }

            ColumnType.COLLABORATOR -> {
                // The current user's chip is shown first if they are a collaborator; otherwise the
                // first collaborator is shown, and an empty list returns without a view.
                val currentUserId = UserCenter.getInstanceLazy().userId
                val currentCollaborator =
                    model.collaborator_users.firstOrNull { it.id == currentUserId }
                val collaboratorView = if (currentCollaborator != null) {
                    ItemFormatter.createUserChipView(currentCollaborator, context, workspaceId)
                } else {
                    ItemFormatter.createUserChipView(
                        model.collaborator_users.firstOrNull() ?: return,
                        context,
                        workspaceId
                    )
                }

                contentContainer.addView(
                    collaboratorView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dp2px(24f)
                )
            }

            // buildStatusView handles a null status itself, so this case always adds a chip.
            ColumnType.STATUS -> {
                contentContainer.addView(buildStatusView(model), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            ColumnType.SELECT -> {
                // This mirrors the multi-select styling but has no overflow badge; a missing
                // selection adds nothing.
                val selected = model.select_current ?: return
                val singleSelectView = TextView(context)
                singleSelectView.text = selected.name
                singleSelectView.textSize = 13f
                singleSelectView.setSingleLine()
                singleSelectView.ellipsize = TextUtils.TruncateAt.END
                singleSelectView.setDefaultPadding()
                if (selected.color.isEmpty()) {
                    singleSelectView.setBackgroundResource(R.drawable.bg_single_select_content)
                    singleSelectView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey0
                        )
                    )
                } else {
                    singleSelectView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorNameMap.getDarkColorValue(selected.color)
                        )
                    )
                    singleSelectView.setRoundedBackground(ColorNameMap.getColorValue(selected.color))
                }
                if (TextUtils.isEmpty(selected.name)) {
                    //empty item
                    contentContainer.addView(singleSelectView, DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f))
                } else {
                    contentContainer.addView(singleSelectView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                }
            }

            ColumnType.LOOKUP -> {
                // Renders the first looked-up value by calling this method again. That call also
                // overwrites titleLabel with the nested column's name and clears the container
                // again.
                val lookup = model.lookup_item ?: return
                val lookupFirst = lookup.data?.takeIf { it.isNotEmpty() }?.first() ?: return
                bindColumnValue(lookupFirst, titleLabel, contentContainer)
            }

            ColumnType.FORMULA -> {
                val formulaItem = model.formula_item
                // formatNumber returns "" for a null number, so a NUMBER result always adds a
                // cell; DATE and other results can be null and then add nothing.
                val value = if (formulaItem?.resultType == "NUMBER") {
                    formatNumber(
                        formulaItem?.number_value,
                        "NUMBER",
                        formulaItem?.number_precision ?: 0
                    )
                } else if (formulaItem?.resultType == "DATE") {
                    formulaItem?.time_value
                } else {
                    formulaItem?.string_value
                }
                if (value == null) {
                    return
                }
                addTextCell(value, contentContainer)
            }

            ColumnType.ROLLUP -> {
                val rollupItem = model.rollup_item ?: return
                addTextCell(rollupItem.value, contentContainer)
            }

            ColumnType.UNIQUE_ID -> {
                // Unique-id columns are only logged and show just their label.
                Logger.log("BaseExt", "unique")
            }

            ColumnType.AUTO_NUMBER -> {
                // A missing auto number shows as 0; %d formats with the default locale.
                val value = model.auto_number_item?.value ?: 0
                val number = String.format("%d", value)
                addTextCell(number, contentContainer)
            }

            // NOOP, UNKNOWN__ and any type not listed only log; types the app does not support
            // leave the container empty.
            ColumnType.NOOP -> {
                Logger.log("BaseExt", "noop")
            }

            //如果还有未支持的类型则不展示
            ColumnType.UNKNOWN__ -> {
                Logger.log("BaseExt", "noop")
            }

            else -> {
                Logger.log("BaseExt", "noop")
            }
        }
    }

    /**
     * Text shown for an empty DATETIME value; subclasses can override it to show a placeholder.
     */
    open fun defaultTimeText() = ""
}
