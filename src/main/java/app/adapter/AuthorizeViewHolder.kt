/*
 * Binds one AuthorizeItem to a selectable row: the check icon follows the selected flag, and two
 * text views show the name and description.
 */
package app.adapter

import app.node.binding.AuthorizeItemSelectBinding
import com.norlavik.android.app.provider.model.AuthorizeItem
import app.util.makeInvisible
import util.show
import app.widget.BaseViewHolder

class AuthorizeViewHolder(mBinding: AuthorizeItemSelectBinding) :
    BaseViewHolder<AuthorizeItem>(mBinding) {
    override fun bind(position: Int, data: AuthorizeItem) {
        // The cast relies on the holder being built with an AuthorizeItemSelectBinding, as
        // AuthorizeAdapter does.
        val binding = getBinding() as AuthorizeItemSelectBinding
        // Both branches set the icon because holders are recycled and would otherwise keep the
        // previous row's icon state.
        if (data.selected) {
            binding.iconSelect.show()
        } else {
            binding.iconSelect.makeInvisible()
        }
        binding.selectText.text = data.name
        binding.selectDesc.text = data.desc
    }
}
