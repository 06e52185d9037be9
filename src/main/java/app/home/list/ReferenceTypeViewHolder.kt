/*
 * Binds one reference type row: it shows the row when the shared search text matches, marks the
 * row when its id equals the selected id, and sets its label.
 */
package app.home.list

import android.text.TextUtils
import app.databinding.WorkspaceInfoItemBinding
import app.util.TextHolder
import app.util.hide
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.ReferenceTypeData

class ReferenceTypeViewHolder(binding: WorkspaceInfoItemBinding, val selected: String, val searchQuery : TextHolder) :
    BaseViewHolder<ReferenceTypeData>(binding) {
    override fun bind(position: Int, data: ReferenceTypeData) {
        val infoBinding = binding as WorkspaceInfoItemBinding
        // An empty or null query shows every row.
        if (TextUtils.isEmpty(searchQuery.text)){
            infoBinding.selectLayout.show()
        }else if (data.visibleName.contains(searchQuery.text,false) ){
            infoBinding.selectLayout.show()
        }else{
            infoBinding.selectLayout.hide()
        }
        if (selected == data.id) {
            infoBinding.iconSelect.show()
        } else {
            infoBinding.iconSelect.hide()
        }
        infoBinding.selectText.text = data.visibleName

    }
}
