/*
 * Title-only version of the table row. It handles the resort and refilter banner the same way as
 * the columns version, then binds only the first column into rowName, with no label rows.
 */
package app.file.table

import android.content.Context
import android.view.View
import app.adapter.FileColumnViewHolder
import com.norlavik.android.app.file.R
import app.file.binding.TableItemTitleBinding
import com.norlavik.android.app.file.event.HideNewTupleEvent
import com.norlavik.android.app.provider.model.FileRowData
import org.greenrobot.eventbus.EventBus
import util.hide
import util.show

class SimpleTableRowViewHolder(
    binding: TableItemTitleBinding,
    context: Context,
    workspaceId: String
) : FileColumnViewHolder(binding, context, workspaceId) {

    /**
     * Posts the position and the row's two flags on the default EventBus; the view argument is not
     * read.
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
        val itemTitleBinding = binding as TableItemTitleBinding
        // Both branches set the background and the banner, so a reused holder does not keep an
        // earlier row's highlight.
        if (data.isResort || data.isRefilter) {
            itemTitleBinding.root.setBackgroundResource(R.drawable.bg_table_cell_orange)
            itemTitleBinding.newTupleLayout.show()
            itemTitleBinding.confirmButton.setOnClickListener {
                onHideNewTupleClick(position, data, it)
            }
            // When both flags are set, the refilter tip is applied last and is the one shown.
            if (data.isResort)
                itemTitleBinding.conditionTip.setText(R.string.table_detail_resort_tip)
            if (data.isRefilter)
                itemTitleBinding.conditionTip.setText(R.string.table_detail_refilter_tip)
        } else {
            itemTitleBinding.root.background = null
            itemTitleBinding.newTupleLayout.hide()
        }

        val originData = data.rowDataArray
        // With no columns, rowName keeps its earlier text.
        if (originData.isEmpty()) {
            return
        }
        val rowNameView = itemTitleBinding.rowName
        bindTitle(rowNameView, originData.first())
    }
}
