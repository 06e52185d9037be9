/*
 * Draws one selectable option row: the option name as coloured text on a rounded background, with
 * a select icon shown only when taskId equals the option's optionId.
 */
package taskflow.ui

import android.content.Context
import app.task.binding.LayoutItemTaskBinding
import app.util.ColorNameMap
import androidx.core.content.ContextCompat
import util.hide
import app.util.setRoundedBackground
import util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.SelectTypeOption

class SelectOptionViewHolder(
    binding: LayoutItemTaskBinding,
    private val taskId: String,
    private val context: Context
) : BaseViewHolder<SelectTypeOption>(binding) {
    override fun bind(position: Int, data: SelectTypeOption) {
        val binding = binding as LayoutItemTaskBinding
        binding.statusText.text = data.name
        // Both branches are needed because a recycled holder otherwise keeps the icon state of the
        // row it showed before.
        if (taskId == data.optionId) {
            show(binding.iconSelect)
        } else {
            hide(binding.iconSelect)
        }
        // Both colours come from the option's color name: the dark value is resolved as a colour
        // resource for the text, while getColorId feeds the rounded background.
        binding.statusText.setTextColor(
            ContextCompat.getColor(
                context,
                ColorNameMap.getDarkColorValue(data.color)
            )
        )
        binding.statusTextWrapper.setRoundedBackground(ColorNameMap.getColorId(data.color))
    }
}
