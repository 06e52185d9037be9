/*
 * Lists HistoryEntity records in rows made by HistoryViewHolder; updateFavor carries a node's
 * favourite change into the matching history row.
 */
package app.file.table

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.file.binding.LayoutItemHistoryBinding
import com.norlavik.android.app.provider.db.entity.HistoryEntity
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class HistoryAdapter(context: Context) : BaseRecyclerAdapter<HistoryEntity>(context) {

    fun updateFavor(data: NodeEntity) {
        // Matches a history entry's nodeId against the node's id and updates only the first match;
        // with no match nothing changes. notifyItemChanged rebinds that one row so its favourite
        // icon shows the new flag.
        val indexNow = getItemList().indexOfFirst { it.nodeId == data.id }
        if (indexNow != -1) {
            getItemList()[indexNow].isFavor = data.isFavor
            notifyItemChanged(indexNow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<HistoryEntity> {
        val layoutInflater = LayoutInflater.from(context)
        val binding = LayoutItemHistoryBinding.inflate(layoutInflater, parent, false)
        return HistoryViewHolder(binding)
    }
}
