/*
 * Supplies ReferenceTypeData rows to a list, drawing each with a ReferenceViewHolder that marks
 * the rows whose id is in selectList and hides the rows that fail the filter text.
 */
package app.ui.picker

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.node.binding.ReferenceItemBinding
import app.util.TextHolder
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.ReferenceTypeData

class ReferenceListAdapter(context: Context, private val selectList: List<ReferenceTypeData>) : BaseRecyclerAdapter<ReferenceTypeData>(context) {
	/**
	 * This one holder is shared by every view holder the adapter creates, so a filter change must
	 * set its text and must never reassign the field.
	 */
	private var filter = TextHolder.create("")
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ReferenceTypeData> {
		val b = ReferenceItemBinding.inflate(LayoutInflater.from(context), parent, false)
		return ReferenceViewHolder(b, selectList, filter)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun updateFilter(it: String) {
		// An empty string shows every row again once all rows are rebound.
		filter.text = it
		notifyDataSetChanged()
	}
}
