/*
 * Renders one option as a chip whose text color and background both come from the option's color
 * name.
 */
package app.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.norlavik.android.app.provider.model.SelectTypeOption
import app.node.binding.TaskStatusItemBinding
import app.util.ColorNameMap
import app.util.setRoundedBackground
import app.widget.BaseViewHolder

class SelectTypeViewHolder(binding: TaskStatusItemBinding, private val context: Context) : BaseViewHolder<SelectTypeOption>(binding) {

    override fun bind(position: Int, data: SelectTypeOption) {
        val binding = binding as TaskStatusItemBinding
        binding.statusText.text = data.name
        // The text uses the dark shade looked up for the color name, while the rounded background
        // uses the plain color id for that same name.
        binding.statusText.setTextColor(ContextCompat.getColor(context, ColorNameMap.getDarkColorValue(data.color)))
        binding.statusTextWrapper.setRoundedBackground(ColorNameMap.getColorId(data.color))
    }
}
