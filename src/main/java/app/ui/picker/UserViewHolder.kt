/*
 * Binds one member row. A member counts as normal only when both the type string and the status
 * string hold the matching entry for this workspace; any other member gets grey text and a
 * half-transparent avatar. Selection swaps the icon image instead of hiding it, the email line
 * shows only when an email is present, and the row hides when the nickname fails the search text.
 */
package app.ui.picker

import android.content.Context
import android.text.TextUtils
import app.node.binding.UserItemBinding
import app.util.Logger
import app.util.TextHolder
import app.util.capitalize
import app.util.hide
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.graphql.type.MemberStatus
import com.norlavik.android.app.graphql.type.UserType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.db.entity.UserEntity
import androidx.core.content.ContextCompat

class UserViewHolder(binding: UserItemBinding, private val selectedList: List<String>, private val context: Context, private val searchQuery: TextHolder, private val workspaceId: String) : BaseViewHolder<UserEntity>(binding) {

	override fun bind(position: Int, data: UserEntity) {
		val b = binding as UserItemBinding
		val id = data.id
		// Logs the raw per-workspace strings that the check below searches.
		Logger.log("BaseExt", "$id = ${data.userTypeInfo}")
		Logger.log("BaseExt", "$id = ${data.statusInfo}")
		Logger.log("BaseExt", "$id = $workspaceId=${UserType.NORMAL}")
		Logger.log("BaseExt", "$id = $workspaceId=${MemberStatus.ACTIVE}")

		// Both checks are plain substring tests for "workspaceId=VALUE", so a member who is normal
		// but not active in this workspace still shows dimmed.
		val isNormal = data.userTypeInfo.contains("${workspaceId}=${UserType.NORMAL}")
				&& data.statusInfo.contains("${workspaceId}=${MemberStatus.ACTIVE}")

		val textStateColor = if (isNormal) R.color.grey0 else R.color.grey2
		val alpha = if (isNormal) 1.0f else 0.5f

		b.userName.setTextColor(ContextCompat.getColor(context, textStateColor))
		// Resets the background to white on every bind.
		b.userLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.common_white))
		b.userAvatar.alpha = alpha

		// binding user
		b.userName.text = data.nickName
		val selectList: MutableList<String> = ArrayList()
		// Checks the selected user ids against this member's id; only whether a match exists
		// matters.
		for (item in selectedList) {
			if (item == data.id) {
				selectList.add(item)
			}
		}
		if (selectList.isNotEmpty()) {
			b.iconSelect.setImageResource(R.drawable.ic_user_list_selected)
		} else {
			b.iconSelect.setImageResource(R.drawable.ic_user_list_normal)
		}
		b.userAvatar.loadAvatarWithColor(data.image, capitalize(data.nickName), data.color)

		// show the email only when present
		if (TextUtils.isEmpty(data.email)) {
			b.userEmail.hide()
		} else {
			b.userEmail.show()
			b.userEmail.text = data.email
		}

		val filterText = searchQuery.text
		// Filters on the nickname only, with a case-sensitive test; the email is not searched.
		if (TextUtils.isEmpty(filterText) || data.nickName.contains(filterText)) {
			b.userLayout.show()
		} else {
			b.userLayout.hide()
		}
	}
}
