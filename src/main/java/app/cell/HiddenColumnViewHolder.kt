/*
 * Binds the header row that shows how many columns are hidden, with an arrow that flips when
 * tapped. Tapping toggles visibility through the adapter, and showing the columns also posts an
 * event on the default EventBus.
 */
package app.cell

import android.content.Context
import app.widget.BaseViewHolder
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import org.greenrobot.eventbus.EventBus
import app.node.binding.HiddenHeaderItemBinding
import event.ShowHiddenColumnsEvent

class HiddenColumnViewHolder(
    binding: HiddenHeaderItemBinding, private val context: Context, private val adapter: CellAdapter
) : BaseViewHolder<BaseCellItem>(binding) {

    override fun bind(position: Int, data: BaseCellItem) {
        val binding = binding as HiddenHeaderItemBinding
        binding.hiddenArrow.setImageResource(R.drawable.ic_hidden_column_arrow_down)
        // The arrow image points down. It stays unrotated while columns are hidden and turns 180
        // degrees when they are shown.
        if (data.isHidden) {
            binding.hiddenArrow.rotation = 0.0f
        } else {
            binding.hiddenArrow.rotation = 180.0f
        }
        binding.hiddenColumnsCount.text = context.getString(
            R.string.walk_hidden_column_count, data.hiddenCount
        )
        binding.root.setOnClickListener {
            adapter.setHiddenColumnsVisible(!data.isHidden)
            // This is read after the adapter call, so the event is posted only if the item is not
            // hidden at that moment. The event carries position plus four and the context's hash
            // code.
            if (!data.isHidden) {
                EventBus.getDefault().post(
                    ShowHiddenColumnsEvent(position + 4, context.hashCode())
                )
            }
        }
    }
}
