/*
 * Lists status options and gives each StatusViewHolder the single selected status id; this adapter
 * has no filter, so its view holders never hide a row.
 */
package app.ui.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.node.binding.StatusItemBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.StatusTypeOption

class StatusAdapter(context: Context, private val selected: String) : BaseRecyclerAdapter<StatusTypeOption>(context) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StatusTypeOption> {
		val b = StatusItemBinding.inflate(LayoutInflater.from(context), parent, false)
		return StatusViewHolder(b, selected, context)
	}
}
