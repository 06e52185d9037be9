/*
 * Lists SelectTypeOption chips, each bound by SelectOptionViewHolder against selectList, which
 * holds the selected option ids. The filter text sits in one TextHolder shared by all holders.
 * updateFilter rewrites that text and rebinds every row, which hides the rows that fail the match
 * but keeps them in the adapter.
 */
package app.ui.picker

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.node.binding.LayoutItemSelectBinding
import app.util.TextHolder
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.SelectTypeOption

class SelectOptionAdapter(context: Context, private val selectList: List<String>) : BaseRecyclerAdapter<SelectTypeOption>(context) {
	private var filter = TextHolder.create("")
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SelectTypeOption> {
		val b = LayoutItemSelectBinding.inflate(LayoutInflater.from(context), parent, false)
		return SelectOptionViewHolder(b, selectList, filter, context)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun updateFilter(it: String) {
		filter.text = it
		notifyDataSetChanged()
	}
}
