/*
 * Fills one comment row from a CommentItem with the avatar, author nickname, date text and comment
 * body, and formats the body against the comment's workspace id.
 */
package app.adapter

import com.norlavik.android.app.provider.model.CommentItem
import app.node.binding.TupleCommentItemBinding
import richtext.CommentTextFormatter
import app.util.capitalize
import app.widget.BaseViewHolder

class CommentViewHolder(binding: TupleCommentItemBinding) : BaseViewHolder<CommentItem>(binding) {

    override fun bind(position: Int, data: CommentItem) {
        val binding = binding as TupleCommentItemBinding
        // The avatar receives the small image URL, the capitalized nickname and the user's color
        // together.
        binding.commentAvatar.loadAvatarWithColor(data.user.smallImage, capitalize(data.user.nickName), data.user.color)
        binding.commentUserName.text = data.user.nickName
        binding.commentCreateTime.text = data.dateString
        binding.commentData.text = CommentTextFormatter.format(data.workSpaceId, data.text)
    }
}
