/*
 * Fills a task header row from `data.headerData`: status tags, initiator avatars, and start and
 * end times. The first selected status is shown as a coloured tag. When more than one status is
 * selected, a grey "more" counter and an arrow follow it, and tapping the row opens
 * `StatusListFragment` with all resolvable options. Avatars are looked up in `CollaboratorCache`
 * by workspace id and selected user id. The end-time section is shown only when its text is
 * non-empty.
 */
package app.cell

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.datacenter.CollaboratorCache
import app.dialog.StatusListFragment
import app.node.binding.TaskflowHeaderItemBinding
import ui.base.BaseBindingFragment
import app.util.ColorNameMap
import app.util.DisplayUtils
import app.util.capitalize
import app.util.appString
import app.util.hide
import app.util.replaceHostFragment
import app.util.setDefaultPadding
import app.util.setRoundedBackground
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.base.widget.AvatarImageView
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.SelectTypeOption

class TaskHeaderHolder(
    binding: TaskflowHeaderItemBinding,
    private val context: Context,
    private val parentFragment: BaseBindingFragment<*>
) : BaseViewHolder<BaseCellItem>(binding) {

    override fun bind(position: Int, data: BaseCellItem) {
        // `headerData` must be non-null; the `!!` throws a `NullPointerException` otherwise.
        val headerData = data.headerData!!
        val binding = mBinding as TaskflowHeaderItemBinding
        val statusCell = headerData.status
        // The tap handler is cleared first so that only a header with more than one status gets a
        // new one from `bindStatusTags`.
        binding.statusContent.setOnClickListener(null)
        if (statusCell != null) {
            binding.statusContent.removeAllViews()
            bindStatusTags(statusCell, context, binding.statusContent)
        }
        also {
            val initiator = headerData.initiator
            if (initiator != null) {
                binding.taskAssignees.removeAllViews()
                bindAssignees(
                    data.workspaceId,
                    binding.taskAssignees,
                    initiator.selectedIdList
                )
            }
        }
        val startTime = headerData.startTime
        if (startTime != null) {
            // The start time is written only when present; otherwise the view keeps its current
            // text.
            binding.startTimeText.text = startTime.text
        }
        val endTime = headerData.endTime
        if (endTime != null && !TextUtils.isEmpty(endTime.text)) {
            binding.endTimeText.text = endTime.text
            binding.endTimeLayout.show()
        } else {
            binding.endTimeLayout.hide()
        }
    }

    private fun bindStatusTags(item: SelectCellItem, context: Context, group: ViewGroup) {
        if (item.selectedIdList.isEmpty()) {
            return
        }
        val firstId = item.selectedIdList.first()
        // If the first selected id is not in `optionDict`, no tag, counter or tap handler is
        // added.
        val firstStatus = item.optionDict[firstId] ?: return
        val tag = TextView(context)
        tag.text = firstStatus.name
        tag.textSize = 13f
        tag.isSingleLine = true
        tag.ellipsize = TextUtils.TruncateAt.END
        tag.setDefaultPadding()
        // The text uses the dark variant of the status colour, and the background uses the colour
        // itself.
        tag.setTextColor(ContextCompat.getColor(context, ColorNameMap.getDarkColorValue(firstStatus.color)))
        tag.setRoundedBackground(ColorNameMap.getColorId(firstStatus.color))
        // A status with an empty name is drawn as a fixed 24dp coloured square; a named one wraps
        // its text.
        if (TextUtils.isEmpty(firstStatus.name)) {
            group.addView(tag, DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f))
        } else {
            group.addView(tag, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // With exactly one selection, only the first tag is shown and the group keeps no click
        // handler.
        if (item.selectedIdList.size <= 1) {
            return
        }
        val rightStatus = TextView(context)
        // The counter excludes the shown tag; for example, four selected ids format the string
        // with 3.
        rightStatus.text = context.getString(R.string.task_status_more, item.selectedIdList.size - 1)
        rightStatus.textSize = 13f
        rightStatus.isSingleLine = true
        rightStatus.ellipsize = TextUtils.TruncateAt.END
        rightStatus.setDefaultPadding()
        rightStatus.setTextColor(ContextCompat.getColor(context, R.color.grey1))
        rightStatus.setRoundedBackground(R.color.grey5)
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = DisplayUtils.dp2px(4f)
        }
        group.addView(rightStatus, params)
        val arrowIcon = ImageView(context)
        arrowIcon.setImageResource(R.drawable.ic_arrow_right)
        arrowIcon.scaleType = ImageView.ScaleType.FIT_XY
        params = LinearLayout.LayoutParams(DisplayUtils.dp2px(24f), DisplayUtils.dp2px(24f)).apply {
            leftMargin = DisplayUtils.dp2px(4f)
        }
        group.addView(arrowIcon, params)
        // The option list is built at tap time and skips ids missing from `optionDict`, so the
        // dialog can list fewer entries than were selected.
        group.setOnClickListener {
            val list = ArrayList<SelectTypeOption>()
            item.selectedIdList.forEach {
                val s = item.optionDict[it] ?: return@forEach
                list.add(s)
            }
            parentFragment.replaceHostFragment("tag_task_status_dialog", StatusListFragment.newInstance(list, appString(R.string.task_detail_status)))
        }
    }

    private fun bindAssignees(workspaceId: String, layout: LinearLayout, list: List<String>) {
        if (list.isEmpty()) {
            return
        }
        // If the workspace has no cached user map, no avatars are added. Ids with no cached user
        // are skipped, and the rest keep the order of the list.
        val users = CollaboratorCache.allUserMaps[workspaceId] ?: return
        list.forEach {
            val entity = users[it] ?: return@forEach
            val avatarView = AvatarImageView(context)
            // Each 28dp avatar with a 5dp left margin uses the user's small image, the capitalized
            // nickname and the user's colour.
            avatarView.loadAvatarWithColor(
                entity.smallImage,
                entity.nickName.capitalize(),
                entity.color
            )
            val params = LinearLayout.LayoutParams(DisplayUtils.dp2px(28f), DisplayUtils.dp2px(28f))
            params.leftMargin = DisplayUtils.dp2px(5f)
            layout.addView(avatarView, params)
        }
    }
}
