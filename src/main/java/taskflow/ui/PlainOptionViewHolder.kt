/*
 * Binds a SelectTypeOption as a plain header row that shows only the option's name;
 * SelectOptionAdapter uses it for options with no optionId.
 */
package taskflow.ui

import app.task.binding.LayoutItemTaskHeaderBinding
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.SelectTypeOption

class PlainOptionViewHolder(binding: LayoutItemTaskHeaderBinding) :
    BaseViewHolder<SelectTypeOption>(binding) {
    override fun bind(position: Int, data: SelectTypeOption) {
        val binding = binding as LayoutItemTaskHeaderBinding
        binding.headerTitle.text = data.name
    }
}
