/*
 * Binds one table row whose non-title columns include a multi-attachment column. The first column
 * becomes the row title, the first attachment column fills a thumbnail or file-type icon cell, and
 * up to two other columns fill the two label/detail pairs. bind first sets or clears the orange
 * resort/refilter banner. It then passes the columns to bindExtendedColumns when there are four or
 * more and to bindCompactColumns otherwise; both find the attachment the same way and call
 * bindAttachmentCell. The holder casts the inherited binding to TableItemWithImageBinding, so it
 * must be built with that layout, as FileRowAdapter does.
 */
package app.file.table

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.FileColumnViewHolder
import app.file.binding.TableItemWithImageBinding
import app.util.hide
import app.util.show
import coil.clear
import coil.load
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.event.HideNewTupleEvent
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.FileRowData
import com.norlavik.android.app.provider.model.FileTypeData
import org.greenrobot.eventbus.EventBus

class FileAttachmentRowViewHolder(
    mBinding: TableItemWithImageBinding,
    context: Context,
    workspaceId: String,
) :
    FileColumnViewHolder(
        mBinding,
        context, workspaceId
    ) {
    override fun bind(position: Int, data: FileRowData) {
        val b = binding as TableItemWithImageBinding
        // Views are recycled, so both branches set the background and the banner visibility;
        // otherwise a previous row's banner could carry over.
        if (data.isResort || data.isRefilter) {
            b.root.setBackgroundResource(R.drawable.bg_table_cell_orange)
            b.newTupleLayout.show()
            b.confirmButton.setOnClickListener {
                // The event carries the bound position and both flags, so a subscriber can tell
                // which row and which condition to clear.
                EventBus.getDefault().post(HideNewTupleEvent(position, data.isResort, data.isRefilter))
            }
            if (data.isResort) {
                b.conditionTip.setText(R.string.table_detail_resort_tip)
            }
            // This runs after the resort check, so a row flagged for both conditions shows the
            // refilter tip.
            if (data.isRefilter) {
                b.conditionTip.setText(R.string.table_detail_refilter_tip)
            }
        } else {
            b.root.background = null
            b.newTupleLayout.hide()
        }
        val columns = data.rowDataArray
        // With no columns there is no title to bind, so nothing below runs.
        if (columns.isEmpty()) return
        bindTitle(b.rowName, columns.first())
        // For example, a title plus three columns (size 4) takes the extended path, while a title
        // plus one or two columns takes the compact path.
        if (columns.size >= 4) {
            bindExtendedColumns(columns, b)
        } else {
            bindCompactColumns(columns, b)
        }
    }

    /**
     * Only the first attachment column found is shown; any later attachment column is skipped.
     */
    fun bindExtendedColumns(columns: List<FileColumnData>, b: TableItemWithImageBinding) {
        var attachColumn: FileColumnData? = null
        var attachColumnIndex = 0
        var attachColumnExist = false
        // The first column is the title, so the attachment search starts at index 1
        for (index in 1 until columns.size) {
            val column = columns[index]
            if (column.type == ColumnType.MULTI_ATTACHMENT) {
                attachColumn = column
                attachColumnIndex = index
                attachColumnExist = true
                break
            }
        }
        // columnsCount caps the scan for label columns. With the attachment at index 1 or 2, the
        // scan covers indices 1 to 3 and drops the attachment. With it at index 3 or later, the
        // scan covers only 1 and 2. Either way at most two columns remain; for example, six
        // columns with the attachment at index 4 give a count of 3, so columns 1 and 2 fill the
        // labels.
        val columnsCount: Int = when {
            !attachColumnExist -> columns.size
            attachColumnIndex > 2 -> 3
            else -> 4
        }
        val otherColumns: MutableList<FileColumnData> = mutableListOf()
        for (index in 1 until columnsCount) {
            if (index >= columns.size) break
            val column = columns[index]
            if (column.type != ColumnType.MULTI_ATTACHMENT) {
                otherColumns.add(column)
            }
        }
        // Nothing is bound without an attachment column; the adapter gives rows like that to other
        // holders.
        if (attachColumnExist) {
            bindAttachmentCell(
                attachColumn!!,
                b.rowImage,
                b.fileType,
                b.rowImageCount,
                b.tableCellImageLayout
            )
            // Entries 0 and 1 map to the first and second label/detail pair. Any further entry is
            // skipped by returning from the lambda, which only ends that iteration.
            otherColumns.forEachIndexed { index, fileColumnData ->
                when (index) {
                    0 -> {
                        b.rowLabel1.show()
                        b.rowDetail1.show()
                        bindColumnValue(fileColumnData, b.rowLabel1, b.rowDetail1)
                    }
                    1 -> {
                        b.rowLabel2.show()
                        b.rowDetail2.show()
                        bindColumnValue(fileColumnData, b.rowLabel2, b.rowDetail2)
                    }
                    else -> {
                        return@forEachIndexed
                    }
                }
            }
        }
    }

    fun bindCompactColumns(columns: List<FileColumnData>, b: TableItemWithImageBinding) {
        // Size 1 means the row holds only the title, which bind has already set.
        if (columns.size == 1) return
        var attachColumn: FileColumnData? = null
        var attachColumnIndex = 0
        val otherColumns = mutableListOf<FileColumnData>()
        var attachColumnExist = false
        // The first column is the title, so the attachment search starts at index 1
        for (index in 1 until columns.size) {
            val c = columns[index]
            if (c.type == ColumnType.MULTI_ATTACHMENT) {
                attachColumn = c
                attachColumnIndex = index
                attachColumnExist = true
                break
            }
        }
        // With at most three columns the attachment index is 1 or 2, so the count is 4 in every
        // branch and the size check in the loop ends the scan early.
        val columnsCount: Int = when {
            !attachColumnExist -> 4
            attachColumnIndex > 2 -> 3
            else -> 4
        }
        for (index in 1 until columnsCount) {
            if (index >= columns.size) break
            val column = columns[index]
            if (column.type != ColumnType.MULTI_ATTACHMENT) {
                otherColumns.add(column)
            }
        }
        if (attachColumnExist) {
            bindAttachmentCell(
                attachColumn!!,
                b.rowImage,
                b.fileType,
                b.rowImageCount,
                b.tableCellImageLayout
            )
            // Hiding both pairs first means a row such as [title, attachment, text] shows just the
            // first pair, not a second pair left over from a recycled row.
            b.rowLabel1.hide()
            b.rowDetail1.hide()
            b.rowLabel2.hide()
            b.rowDetail2.hide()
            otherColumns.forEachIndexed { index, fileColumnData ->
                when (index) {
                    0 -> {
                        b.rowLabel1.show()
                        b.rowDetail1.show()
                        bindColumnValue(fileColumnData, b.rowLabel1, b.rowDetail1)
                    }
                    1 -> {
                        b.rowLabel2.show()
                        b.rowDetail2.show()
                        bindColumnValue(fileColumnData, b.rowLabel2, b.rowDetail2)
                    }
                    else -> {
                        return@forEachIndexed
                    }
                }
            }
        }
    }

    /**
     * The callers pass tableCellImageLayout as cellView, and the method also reaches that same
     * view through the binding.
     */
    fun bindAttachmentCell(
        data: FileColumnData,
        imageView: ImageView,
        fileTypeView: ImageView,
        countView: TextView,
        cellView: ViewGroup,
    ) {
        // A non-attachment column returns here and leaves the views untouched.
        if (data.type != ColumnType.MULTI_ATTACHMENT) return
        val b = binding as TableItemWithImageBinding
        // This starts from the thumbnail state; the fallback branches below switch back to the
        // third label/detail pair when there is no image or icon to show.
        b.tableCellImageLayout.show()
        b.rowDetail3.hide()
        b.rowLabel3.hide()
        val firstItem = data.attachment_items.firstOrNull()
        if (firstItem == null) {
            cellView.background = null
            fileTypeView.hide()
            b.tableCellImageLayout.hide()
            b.rowDetail3.show()
            b.rowLabel3.show()
        } else if (firstItem.fileTypeIsImage) {
            imageView.show()
            // clear cancels any load still pending from the row this recycled view showed before,
            // so an older image cannot land after the new one.
            imageView.clear()
            val imageUrl = firstItem.mediumThumbUrl
            imageView.load(imageUrl)
            cellView.background = null
            fileTypeView.hide()
        } else {
            imageView.hide()
            val fileType = firstItem.fileType
            // An empty file type has no icon to look up, so it falls back the same way as a column
            // with no items.
            if (fileType.isNotEmpty()) {
                fileTypeView.show()
                cellView.setBackgroundResource(R.drawable.bg_table_cell_image)
                val fileIcon = FileTypeData.getFileDefaultIconWithString(fileType)
                fileTypeView.setImageResource(fileIcon)
            } else {
                cellView.background = null
                fileTypeView.hide()
                b.tableCellImageLayout.hide()
                b.rowDetail3.show()
                b.rowLabel3.show()
            }
        }
        // The count shows how many attachments sit behind the thumbnail: three items give "+2".
        if (data.attachment_items.size > 1) {
            countView.show()
            countView.text = "+%d".format(data.attachment_items.size - 1)
        } else {
            countView.hide()
        }
    }
}
