/*
 * Supplies a recycler adapter for AuthorizeItem rows. Each holder is created from a new
 * AuthorizeItemSelectBinding and handed to AuthorizeViewHolder, which does the binding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.node.binding.AuthorizeItemSelectBinding
import com.norlavik.android.app.provider.model.AuthorizeItem
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class AuthorizeAdapter(context: Context) : BaseRecyclerAdapter<AuthorizeItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AuthorizeItem> {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = AuthorizeItemSelectBinding.inflate(LayoutInflater.from(getContext()), parent, false)
        return AuthorizeViewHolder(binding)
    }
}
