/*
 * Binds one table row into a card: an orange banner for rows flagged as resorted or refiltered,
 * the first column as the title, and up to three further columns as label and detail pairs. bind
 * sets the banner first and stops if the row has no columns. Otherwise it chooses
 * layoutRowsAdaptive for four or more columns and layoutRowsFixed for fewer. Both layout methods
 * leave out every MULTI_ATTACHMENT column, and they fill the label rows only when no such column
 * appears after the first. The banner's confirm button posts a HideNewTupleEvent on the default
 * EventBus with the row position and both flags.
 */
package app.file.table

import android.content.Context
import android.view.View
import app.adapter.FileColumnViewHolder
import com.norlavik.android.app.file.event.HideNewTupleEvent
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.node.R
import app.node.binding.TableItemDefaultBinding
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.FileRowData
import org.greenrobot.eventbus.EventBus
import util.hide
import util.show

class ColumnsTableRowViewHolder(
    mBinding: TableItemDefaultBinding,
    context: Context,
    workspaceId: String
) : FileColumnViewHolder(mBinding, context, workspaceId) {

    /**
     * Builds the event from the position captured at bind time and the row's resort and refilter
     * flags; the view argument is not read.
     */
    private fun onHideNewTupleClick(position: Int, data: FileRowData, view: View) {
        EventBus.getDefault().post(
            HideNewTupleEvent(
                position,
                data.isResort,
                data.isRefilter
            )
        )
    }

    override fun bind(position: Int, data: FileRowData) {
        val itemDefaultBinding = binding as TableItemDefaultBinding
        // Both branches set the background and the banner, so a reused holder drops the highlight
        // left by an earlier row.
        if (data.isResort || data.isRefilter) {
            itemDefaultBinding.root.setBackgroundResource(R.drawable.bg_table_cell_orange)
            itemDefaultBinding.newTupleLayout.show()
            itemDefaultBinding.confirmButton.setOnClickListener {
                onHideNewTupleClick(position, data, it)
            }
            // When both flags are set, the refilter tip is applied second and is the one shown.
            if (data.isResort)
                itemDefaultBinding.conditionTip.setText(R.string.table_detail_resort_tip)
            if (data.isRefilter)
                itemDefaultBinding.conditionTip.setText(R.string.table_detail_refilter_tip)
        } else {
            itemDefaultBinding.root.background = null
            itemDefaultBinding.newTupleLayout.hide()
        }

        val originData = data.rowDataArray
        // With no columns, the title and label rows keep whatever they already held.
        if (originData.isEmpty()) {
            return
        }
        val rowName = itemDefaultBinding.rowName
        bindTitle(rowName, originData.first())
        // Example: a row with 5 columns uses the adaptive layout, and one with 3 uses the fixed
        // layout.
        if (originData.size >= 4) {
            layoutRowsAdaptive(originData, itemDefaultBinding)
        } else {
            layoutRowsFixed(originData, itemDefaultBinding)
        }
    }

    fun layoutRowsAdaptive(originData: List<FileColumnData>, binding: TableItemDefaultBinding) {
        val dataList: MutableList<FileColumnData> = ArrayList()
        var haveAttachment = false
        var attachmentPosition = 0
        // The scan starts at 1 because column 0 is the title, and it records only the first
        // attachment column.
        for (index in 1 until originData.size) {
            if (originData[index].type == ColumnType.MULTI_ATTACHMENT) {
                haveAttachment = true
                attachmentPosition = index
                break
            }
        }
        val maxElementSize: Int
        // The window size sets how many columns after the title are gathered. With no attachment
        // the window covers all columns. An attachment at index 3 or later gives 3, so columns 1
        // and 2 are gathered; an attachment at index 1 or 2 gives 4, so columns 1 to 3 are
        // gathered. Example: 6 columns with an attachment at index 4 gives maxElementSize 3.
        if (!haveAttachment) {
            maxElementSize = originData.size
        } else {
            maxElementSize = if (attachmentPosition > 2) {
                3
            } else {
                4
            }
        }
        for (index in 1 until maxElementSize) {
            // Stops when the window is wider than the row, for example a window of 4 over a row of
            // only 3 columns.
            if (index >= originData.size) {
                break
            }
            val entities = originData[index]
            if (entities.type != ColumnType.MULTI_ATTACHMENT) {
                dataList.add(entities)
            }
        }
        // the label rows are only filled when there is no attachment column
        if (!haveAttachment) {
            // Only list positions 0 to 2 have a branch. With 5 columns and no attachment, dataList
            // holds 4 entries and the fourth is not shown.
            for (index in dataList.indices) {
                val entity = dataList[index]
                when (index) {
                    0 -> {
                        bindColumnValue(
                            entity,
                            binding.rowLabel1,
                            binding.rowDetail1
                        )
                    }
                    1 -> {
                        bindColumnValue(
                            entity,
                            binding.rowLabel2,
                            binding.rowDetail2
                        )
                    }
                    2 -> {
                        bindColumnValue(
                            entity,
                            binding.rowLabel3,
                            binding.rowDetail3
                        )
                    }
                }
            }
        }
    }

    /**
     * Fixed variant for rows of 1 to 3 columns; a single column is the title alone, so there is
     * nothing more to lay out.
     */
    fun layoutRowsFixed(originData: List<FileColumnData>, binding: TableItemDefaultBinding) {
        if (originData.size == 1) {
            return
        }
        val dataList: MutableList<FileColumnData> = ArrayList()
        var haveAttachment = false
        var attachmentPosition = 0
        for (index in 1 until originData.size) {
            if (originData[index].type == ColumnType.MULTI_ATTACHMENT) {
                haveAttachment = true
                attachmentPosition = index
                break
            }
        }
        val maxElementSize: Int
        // With no attachment the window is 4, but the guard below stops the loop at the row size.
        // Example: 3 columns fill rowLabel1 and rowLabel2 only, and rowLabel3 is left as it was.
        if (!haveAttachment || attachmentPosition <= 2) {
            maxElementSize = 4
        } else {
            maxElementSize = 3
        }
        for (index in 1 until maxElementSize) {
            if (index >= originData.size) {
                break
            }
            val entities = originData[index]
            if (entities.type != ColumnType.MULTI_ATTACHMENT) {
                dataList.add(entities)
            }
        }
        if (!haveAttachment) {
            for (index in dataList.indices) {
                val entity = dataList[index]
                when (index) {
                    0 -> {
                        bindColumnValue(entity, binding.rowLabel1, binding.rowDetail1)
                    }
                    1 -> {
                        bindColumnValue(entity, binding.rowLabel2, binding.rowDetail2)
                    }
                    2 -> {
                        bindColumnValue(entity, binding.rowLabel3, binding.rowDetail3)
                    }
                }
            }
        }
    }

    companion object {

    }
}
