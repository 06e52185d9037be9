/*
 * Creates the card holders for the horizontal node strip. Every holder gets the same total node
 * count and card width, both fixed when the adapter is built, so they must describe the list later
 * passed to replaceItems.
 */
package taskflow.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norlavik.android.app.provider.model.PreviewNode
import app.task.binding.LayoutTableTaskCardBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder

class PreviewNodeAdapter(
    context: Context,
    private val nodeCount: Int,
    private val itemWidth: Int
) : BaseRecyclerAdapter<PreviewNode>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PreviewNode> {
        val binding = LayoutTableTaskCardBinding.inflate(LayoutInflater.from(context), parent, false)

        return PreviewNodeHolder(
            binding,
            context,
            nodeCount,
            itemWidth
        )
    }

}
