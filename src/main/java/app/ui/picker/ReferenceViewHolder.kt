/*
 * Binds one reference row by showing its visible name and setting two states on each bind: the
 * select marker and the visibility of the whole row. Both are set on every bind because a recycled
 * view keeps the last row's state.
 */
package app.ui.picker

import android.text.TextUtils
import app.node.binding.ReferenceItemBinding
import app.util.TextHolder
import app.util.hide
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.ReferenceTypeData

class ReferenceViewHolder(binding: ReferenceItemBinding, private val selectList: List<ReferenceTypeData>, private val searchQuery: TextHolder) : BaseViewHolder<ReferenceTypeData>(binding) {

    override fun bind(position: Int, data: ReferenceTypeData) {
        val b = binding as ReferenceItemBinding
        b.referenceText.text = data.visibleName

        val selectedItems: MutableList<ReferenceTypeData> = ArrayList()
        // Matches by id, not by object equality, and only whether any match exists matters; for
        // example, selectList ids [a, b] and a data id of b show the marker.
        for (item in selectList) {
            if (item.id == data.id) {
                selectedItems.add(item)
            }
        }
        if (selectedItems.isEmpty()) {
            b.referenceSelect.hide()
        } else {
            b.referenceSelect.show()
        }

        val filterText = searchQuery.text
        // A null or empty filter shows all rows; otherwise the test is a case-sensitive substring
        // match, so "ab" matches "Cab" but not "AB".
        if (TextUtils.isEmpty(filterText) || data.visibleName.contains(filterText)) {
            b.referenceLayout.show()
        } else {
            b.referenceLayout.hide()
        }
    }
}
