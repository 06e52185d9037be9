/*
 * Binds a collapsible group header row for a list handled by CellAdapter. A tap flips the group's
 * hidden flag through the adapter and, when the flag then reads false, posts a
 * ShowHiddenColumnsEvent on the default EventBus.
 */
package app.cell

import android.content.Context
import com.norlavik.android.app.node.R
import app.node.binding.GroupTitleItemBinding
import com.norlavik.android.app.provider.model.BaseCellItem
import event.ShowHiddenColumnsEvent
import app.widget.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class GroupHeaderViewHolder(
    binding: GroupTitleItemBinding,
    val context: Context,
    val adapter: CellAdapter
) :
    BaseViewHolder<BaseCellItem>(binding) {

    override fun bind(position: Int, data: BaseCellItem) {
        val binding: GroupTitleItemBinding = getBinding()
        binding.groupTitle.text = data.groupTitle
        binding.hiddenArrow.setImageResource(R.drawable.ic_arrow_down_blue)
        // The arrow sits at 0 degrees while the group is hidden and is turned 180 degrees while it
        // is shown.
        if (data.isHidden) {
            binding.hiddenArrow.rotation = 0f
        } else {
            binding.hiddenArrow.rotation = 180f
        }

        binding.root.setOnClickListener {
            adapter.setGroupHidden(!data.isHidden, data.groupId)
            // This reads data.isHidden after setGroupHidden has run, so the event goes out only if
            // the flag is false at that point.
            if (!data.isHidden) {
                EventBus.getDefault().post(ShowHiddenColumnsEvent((position) + 4, context.hashCode()))
            }
        }
    }
}
