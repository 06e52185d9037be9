/*
 * Supplies table rows to a RecyclerView and picks one of three holder layouts for each row.
 * getItemViewType inspects the row's columns and returns a private view-type constant.
 * onCreateViewHolder maps that constant back to a holder, inflates the matching binding and passes
 * along the adapter's context and workspaceId. The attachment rule here mirrors the search in
 * FileAttachmentRowViewHolder, so that holder only receives rows with an attachment column to
 * fill.
 */
package app.file.table

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.file.binding.TableItemTitleBinding
import app.file.binding.TableItemWithImageBinding
import app.node.binding.TableItemDefaultBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.provider.model.FileRowData

class FileRowAdapter(context: Context, val workspaceId: String) :
    BaseRecyclerAdapter<FileRowData>(
        context
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseViewHolder<FileRowData> {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            VIEW_ATTACHMENT -> {
                FileAttachmentRowViewHolder(
                    TableItemWithImageBinding.inflate(
                        layoutInflater, parent, false
                    ), context, workspaceId
                )
            }
            VIEW_ONE_COLUMN -> {
                SimpleTableRowViewHolder(
                    TableItemTitleBinding.inflate(
                        layoutInflater, parent, false
                    ), context, workspaceId
                )
            }
            else -> {
                ColumnsTableRowViewHolder(
                    TableItemDefaultBinding.inflate(
                        layoutInflater, parent, false
                    ), context, workspaceId
                )
            }
        }
    }


    companion object {
        /**
         * The three values only need to differ from each other, since they are compared only
         * inside this adapter.
         */
        private const val VIEW_DEFAULT = 100
        private const val VIEW_ATTACHMENT = 101
        private const val VIEW_ONE_COLUMN = 102
    }

    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        val columns = data.rowDataArray
        if (columns.isEmpty()) {
            return VIEW_DEFAULT
        }
        // This is checked before the attachment scan, so a one-column row gets the title-only
        // holder even if it holds an attachment column.
        if (data.isOneColumn) {
            return VIEW_ONE_COLUMN
        }
        // The scan starts at 1 because column 0 is the title, and the first attachment column
        // found decides the type.
        for (index in 1 until columns.size) {
            val column = columns[index]
            if (column.type == ColumnType.MULTI_ATTACHMENT) {
                return VIEW_ATTACHMENT
            }
        }
        return VIEW_DEFAULT
    }
}
