/*
 * Binds the title row of the unregistered workspace list and shows its tip block only when that
 * row sits at adapter position 0.
 */
package app.home.list

import android.content.Context
import app.databinding.UnregisteredTipBinding
import app.util.hide
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.UnregisterWorkspaceItem

class UnregisteredTipViewHolder(context: Context, mBinding: UnregisteredTipBinding) : BaseViewHolder<UnregisterWorkspaceItem>(mBinding) {
    override fun bind(position: Int, data: UnregisterWorkspaceItem) {
        val tipBinding = binding as UnregisteredTipBinding
        tipBinding.title.text = data.title
        // A title bound at any later position shows just its title text.
        if (position == 0) {
            tipBinding.tipLayout.show()
        } else {
            tipBinding.tipLayout.hide()
        }
    }
}
