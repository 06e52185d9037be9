/*
 * Draws a status as a small rounded chip colored through ColorNameMap, with a check icon shown
 * only when its statusId exactly equals the selected id.
 */
package app.ui.picker

import android.content.Context
import app.node.binding.StatusItemBinding
import app.util.ColorNameMap
import app.util.hide
import app.util.setSmallRoundedBackground
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.StatusTypeOption
import androidx.core.content.ContextCompat

class StatusViewHolder(binding: StatusItemBinding, private val selected: String, private val context: Context) : BaseViewHolder<StatusTypeOption>(binding) {

	override fun bind(position: Int, data: StatusTypeOption) {
		val b = binding as StatusItemBinding
		b.statusText.text = data.name

		// set title checker
		if (selected == data.statusId) {
			b.iconSelect.show()
		} else {
			b.iconSelect.hide()
		}
		// The dark value is resolved as a color resource for the text, while the background takes
		// the plain color value.
		b.statusText.setTextColor(ContextCompat.getColor(context, ColorNameMap.getDarkColorValue(data.color)))
		b.statusTextWrapper.setSmallRoundedBackground(ColorNameMap.getColorValue(data.color))

	}
}
