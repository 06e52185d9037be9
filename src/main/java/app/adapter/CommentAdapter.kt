/*
 * Feeds comment items into a paging list. The LoadMoreAdapter base receives the page iterator, and
 * this subclass supplies item ids and inflates one comment row per item, which CommentViewHolder
 * then fills.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norlavik.android.app.provider.model.CommentItem
import app.node.binding.TupleCommentItemBinding
import app.widget.BaseViewHolder
import app.widget.LoadMoreAdapter
import app.widget.PageIterator

class CommentAdapter(context: Context, pageIterator: PageIterator): LoadMoreAdapter<CommentItem>(context, pageIterator) {

    override fun getItemIdInternal(position: Int): Long {
        // The item id is the comment id's hashCode widened to Long, so two ids whose hashes
        // collide get the same item id.
        return getItem(position).id.hashCode().toLong()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CommentItem> {
        val binding = TupleCommentItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CommentViewHolder(binding)
    }
}
