/*
 * Lists workspace members and gives each UserViewHolder the selected user ids, the workspace id
 * that decides whether a member shows as active, and one filter holder shared by all holders.
 * updateFilter changes that shared text and rebinds every row.
 */
package app.ui.picker

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.node.binding.UserItemBinding
import app.util.TextHolder
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.db.entity.UserEntity

class UserAdapter(context: Context, private val selectList: List<String>, private val workspaceId: String) : BaseRecyclerAdapter<UserEntity>(context) {
	private var filter = TextHolder.create("")
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UserEntity> {
		val b = UserItemBinding.inflate(LayoutInflater.from(context), parent, false)
		return UserViewHolder(b, selectList, context, filter, workspaceId)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun updateFilter(it: String) {
		filter.text = it
		notifyDataSetChanged()
	}
}
