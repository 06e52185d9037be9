/*
 * Serves the same reference rows as the plain list adapter, but loads them page by page through a
 * LoadMoreAdapter driven by the given PageIterator. The filter holder is shared by all view
 * holders, and updateFilter only rebinds rows that are already loaded.
 */
package app.ui.picker

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.node.binding.ReferenceItemBinding
import app.util.TextHolder
import app.widget.BaseViewHolder
import app.widget.LoadMoreAdapter
import app.widget.PageIterator
import com.norlavik.android.app.provider.model.ReferenceTypeData

class ReferencePagedAdapter(context: Context, pageIterator: PageIterator, private val selectList: List<ReferenceTypeData>) : LoadMoreAdapter<ReferenceTypeData>(context, pageIterator) {
	private var filter = TextHolder.create("")

	override fun getItemIdInternal(position: Int): Long {
		// Derives the item id from the hash of the reference's id, so a row keeps the same item id
		// across rebinds and page loads while its id stays the same.
		return getItem(position).id.hashCode().toLong()
	}

	override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ReferenceTypeData> {
		val b = ReferenceItemBinding.inflate(LayoutInflater.from(context), parent, false)
		return ReferenceViewHolder(b, selectList, filter)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun updateFilter(it: String) {
		// Setting the shared text first makes the rebind below read the new value in every holder.
		filter.text = it
		notifyDataSetChanged()
	}
}
