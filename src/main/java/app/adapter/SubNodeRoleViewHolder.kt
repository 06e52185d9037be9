/*
 * Binds one sub-node role row, showing the role name and its description string.
 */
package app.adapter

import com.norlavik.android.app.provider.model.SubNodeRoleItem
import app.node.binding.TableRoleItemBinding
import app.widget.BaseViewHolder

class SubNodeRoleViewHolder(mBinding: TableRoleItemBinding) : BaseViewHolder<SubNodeRoleItem>(mBinding) {

    override fun bind(position: Int, data: SubNodeRoleItem) {
        val binding = getBinding() as TableRoleItemBinding
        binding.selectText.text = data.name
        binding.selectDesc.text = data.descriptionString
    }
}
