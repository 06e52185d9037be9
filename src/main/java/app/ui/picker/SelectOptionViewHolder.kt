/*
 * Draws one option as a colored chip whose text color and rounded background both come from
 * ColorNameMap, keyed by the option's color. A check icon marks the options whose id is in
 * selectList. The whole row hides when its name fails the shared search text, and an option with
 * an empty name shrinks to a fixed square swatch.
 */
package app.ui.picker

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import app.node.binding.LayoutItemSelectBinding
import app.util.ColorNameMap
import app.util.DisplayUtils
import app.util.TextHolder
import app.util.clearPadding
import app.util.hide
import app.util.setDefaultPadding
import app.util.setRoundedBackground
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.SelectTypeOption
import androidx.core.content.ContextCompat

class SelectOptionViewHolder(binding: LayoutItemSelectBinding, private val selectList: List<String>, private val searchQuery: TextHolder, private val context: Context) : BaseViewHolder<SelectTypeOption>(binding) {

	override fun bind(position: Int, data: SelectTypeOption) {
		val b = binding as LayoutItemSelectBinding
		b.selectText.text = data.name

		// check selected item
		val selectedItems: MutableList<String> = ArrayList()
		// Compares the selected ids with optionId as strings, and any single match shows the icon.
		for (item in selectList) {
			if (item == data.optionId) {
				selectedItems.add(item)
			}
		}
		if (selectedItems.isEmpty()) {
			b.iconSelect.hide()
		} else {
			b.iconSelect.show()
		}

		// check filter item result
		val filterText = searchQuery.text
		// The substring test is case-sensitive, and an empty name matches only an empty filter, so
		// unnamed swatches hide whenever any text is typed.
		if (TextUtils.isEmpty(filterText) || data.name.contains(filterText)) {
			b.selectLayout.show()
		} else {
			b.selectLayout.hide()
		}

		// bind data text
		b.selectText.setTextColor(ContextCompat.getColor(context, ColorNameMap.getDarkColorValue(data.color)))
		val params = b.selectTextWrapper.layoutParams
		// An empty name gives a 24dp square with no padding; both branches set the width and
		// height because a recycled wrapper would otherwise keep the size from the other branch.
		if (TextUtils.isEmpty(data.name)) {
			b.selectTextWrapper.clearPadding()
			params.width = DisplayUtils.dp(24.0f)
			params.height = DisplayUtils.dp(24.0f)
		} else {
			b.selectTextWrapper.setDefaultPadding()
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT
		}

		b.selectTextWrapper.setRoundedBackground(ColorNameMap.getColorValue(data.color))

	}
}
