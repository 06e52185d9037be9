/*
 * Shows SelectTypeOption entries as colored status chips. Each view holder receives the adapter's
 * context, which it needs to resolve color resources when binding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norlavik.android.app.provider.model.SelectTypeOption
import app.node.binding.TaskStatusItemBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class SelectTypeAdapter(context: Context) : BaseRecyclerAdapter<SelectTypeOption>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SelectTypeOption> {
        val binding = TaskStatusItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SelectTypeViewHolder(binding, context)
    }
}
