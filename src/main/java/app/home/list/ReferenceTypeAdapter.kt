/*
 * Lists reference types for picking one, checking the entry whose id equals selected and narrowing
 * rows by search text. One filter holder is handed to every view holder created, so updateFilter
 * changes only its text, then rebinds.
 */
package app.home.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.WorkspaceInfoItemBinding
import app.util.TextHolder
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.ReferenceTypeData

class ReferenceTypeAdapter(context: Context, val selected: String) : BaseRecyclerAdapter<ReferenceTypeData>(context) {

    private var filter : TextHolder =TextHolder.factory.create("")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ReferenceTypeData> {
        return ReferenceTypeViewHolder(
            WorkspaceInfoItemBinding.inflate(LayoutInflater.from(context), parent, false),
            selected,
            filter
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFilter(it : String){
        filter.text=it
        // A full rebind makes every visible holder re-read the shared query.
        notifyDataSetChanged()
    }
}
