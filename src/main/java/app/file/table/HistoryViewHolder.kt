/*
 * Binds a history record into a row: its name, a latest-read line built from a string resource and
 * a short timestamp, a favourite icon and an icon for its type.
 */
package app.file.table

import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.file.R
import app.file.binding.LayoutItemHistoryBinding
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.db.entity.HistoryEntity
import app.ui.ItemFormatter
import util.hide
import util.show
import app.widget.BaseViewHolder

class HistoryViewHolder(mBinding: LayoutItemHistoryBinding) :
    BaseViewHolder<HistoryEntity>(mBinding) {

    override fun bind(position: Int, data: HistoryEntity) {
        val historyBinding = binding as LayoutItemHistoryBinding
        historyBinding.fileName.text = data.name
        // The string comes from the application instance, not from a view context.
        val timeText = BaseApplication.instance.getString(
            R.string.file_latest_read,
            ItemFormatter.formatTimestampShort(data.timestampInfo)
        )
        historyBinding.fileTime.text = timeText

        // Both show and hide are called, so a reused row does not keep the previous entry's icon
        // state.
        if (data.isFavor) {
            historyBinding.favorIcon.show()
        } else {
            historyBinding.favorIcon.hide()
        }

        // Dashboards and taskflows have their own icons, and every other NodeOutputType gets the
        // generic file icon.
        when (data.type) {
            NodeOutputType.DASHBOARD -> {
                historyBinding.fileType.setImageResource(R.drawable.ic_file_dashboard)
            }
            NodeOutputType.TASKFLOW -> {
                historyBinding.fileType.setImageResource(R.drawable.ic_file_taskflow)
            }
            else -> {
                historyBinding.fileType.setImageResource(R.drawable.ic_file_file)
            }
        }
    }
}
