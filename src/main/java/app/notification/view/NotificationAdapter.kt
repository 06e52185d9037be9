/*
 * Shows paged notifications in a list: the load-more base class, fed by a PageIterator, supplies
 * the items, and this adapter gives each one a stable id and a view holder that carries the
 * workspace id and view model.
 */
package app.notification.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.widget.BaseViewHolder
import app.widget.LoadMoreAdapter
import app.widget.PageIterator
import com.norlavik.android.app.provider.model.notification.Notification
import app.notification.databinding.NotificationItemBinding
import notification.NotificationListViewModel

class NotificationAdapter(
    context: Context,
    pageIterator: PageIterator,
    private val workspaceId: String,
    private val viewModel: NotificationListViewModel
) : LoadMoreAdapter<Notification>(context, pageIterator) {

    override fun getItemIdInternal(position: Int): Long {
        // The id's hash is an Int, widened to Long with its sign kept.
        return getItem(position).id.hashCode().toLong()
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Notification> {
        return NotificationViewHolder(
            NotificationItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ), workspaceId, context, viewModel
        )
    }

}
