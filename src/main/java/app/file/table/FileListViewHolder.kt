/*
 * Shows a node as a list row in one of two layouts. A node with no full path gets the name-only
 * layout, and any other node gets the name-plus-path layout, each with its own name view and
 * favourite icon. The name is coloured blue over the ranges in fitRangeArray, and then an icon is
 * picked by node kind.
 */
package app.file.table

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.norlavik.android.app.file.R
import app.file.binding.FileListItemBinding
import com.norlavik.android.app.provider.db.entity.NodeEntity
import util.hide
import util.show
import app.widget.BaseViewHolder
import androidx.core.content.ContextCompat

class FileListViewHolder(
    val context: Context,
    binding: FileListItemBinding
) : BaseViewHolder<NodeEntity>(binding) {

    override fun bind(position: Int, data: NodeEntity) {
        val fileListItemBinding = binding as FileListItemBinding
        // TextUtils.isEmpty treats null and the empty string the same way. Each branch shows one
        // layout and hides the other, so a reused row does not keep the previous layout.
        if (TextUtils.isEmpty(data.fullPathName)) {
            fileListItemBinding.filePathLayout.hide()
            fileListItemBinding.fileNameLayout.show()
            if (data.isFavor) {
                fileListItemBinding.favorIcon1.show()
            } else {
                fileListItemBinding.favorIcon1.hide()
            }
            highlightName(fileListItemBinding.fileName1, data)
        } else {
            fileListItemBinding.filePathLayout.show()
            fileListItemBinding.fileNameLayout.hide()
            if (data.isFavor) {
                fileListItemBinding.favorIcon2.show()
            } else {
                fileListItemBinding.favorIcon2.hide()
            }
            highlightName(fileListItemBinding.fileName2, data)
            fileListItemBinding.filePathText.text = data.fullPathName
        }

        when {
            data.isFolder() -> {
                fileListItemBinding.fileIcon.setImageResource(R.drawable.ic_file_folder)
            }
            data.isDashBoard() -> {
                fileListItemBinding.fileIcon.setImageResource(R.drawable.ic_file_file)
            }
            data.isSyncTable() -> {
                // sync tables use the generic file icon
                fileListItemBinding.fileIcon.setImageResource(R.drawable.ic_file_file)
            }
            else -> {
                fileListItemBinding.fileIcon.setImageResource(R.drawable.ic_file_file)
            }
        }
    }

    /**
     * Each range gets its own ForegroundColorSpan because Android keeps only one position for a
     * span object, so setting the same object again would move it rather than add another.
     */
    fun highlightName(view: TextView, entity: NodeEntity) {
        val fitRangeArray = entity.fitRangeArray
        val spannableStringBuilder = SpannableStringBuilder(entity.name)
        for (intRange in fitRangeArray) {
            val foregroundColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.common_blue)
            )
            // last is used as the exclusive end. Example: range 2..5 on "report" colours "por". A
            // range that fails this check is skipped with no error.
            if (intRange.first < entity.name.length && intRange.last <= entity.name.length) {
                spannableStringBuilder.setSpan(
                    foregroundColorSpan,
                    intRange.first,
                    intRange.last,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        view.text = spannableStringBuilder
    }
}
