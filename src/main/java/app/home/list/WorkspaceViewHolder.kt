/*
 * Binds one workspace row: name, image, the title description only for the ENTERPRISE plan, and
 * either a tail arrow for the last viewed workspace or an unread badge.
 */
package app.home.list

import android.text.TextUtils
import app.badge.BadgeManager
import app.databinding.WorkspaceItemBinding
import app.util.capitalize
import app.widget.BaseViewHolder
import com.norlavik.android.app.graphql.type.BillingPlanType
import com.norlavik.android.app.provider.model.WorkspaceItem
import com.norlavik.android.app.provider.workspace.WorkspaceCenter

class WorkspaceViewHolder(mBinding: WorkspaceItemBinding) : BaseViewHolder<WorkspaceItem>(mBinding) {
    override fun bind(position: Int, data : WorkspaceItem) {
        val itemBinding = binding as WorkspaceItemBinding
        itemBinding.root.setTitle(data.name)

        itemBinding.root.setLeadingImage(data.image, capitalize(data.name), "")
        itemBinding.root.setTitleDescVisible(data.planType == BillingPlanType.ENTERPRISE)

        var showTail = false
        val localWorkspaceId: String? = WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace()
        // A locally stored last-viewed id wins, and the item's isLastViewed flag counts only when
        // none is stored. With local id "w2", row "w2" gets the arrow and row "w1" does not, even
        // if flagged.
        if ((TextUtils.isEmpty(localWorkspaceId) && data.isLastViewed) || (localWorkspaceId == data.id)) {
            showTail = true
            itemBinding.root.showTailArrow()
        } else {
            itemBinding.root.hideTailArrow()
        }
        if (!showTail) {
            var count = 0
            BadgeManager.getInstance().let {
                // A workspace missing from countMap keeps the count of 0.
                count = it.countMap[data.id] ?: count
            }
            itemBinding.root.setBadge(count)
        }
    }
}
