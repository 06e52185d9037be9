/*
 * Binds each table mode item to a row with its icon, title and subtitle, showing the check only on
 * the selected item.
 */
package app.file.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.file.binding.LayoutModeItemSelectBinding
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.TableModeItem

/**
 * Rows of the table mode picker: icon, title, subtitle and a check on the selected mode.
 */
class ModeAdapter(context: Context) : BaseRecyclerAdapter<TableModeItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TableModeItem> {
        return ModeViewHolder(LayoutModeItemSelectBinding.inflate(LayoutInflater.from(getContext()), parent, false))
    }

    class ModeViewHolder(mBinding: LayoutModeItemSelectBinding) : BaseViewHolder<TableModeItem>(mBinding) {
        override fun bind(position: Int, item: TableModeItem) {
            val binding = getBinding() as LayoutModeItemSelectBinding
            binding.selectIcon.setImageResource(item.icon)
            binding.selectText.setText(item.title)
            binding.selectDesc.setText(item.subTitle)
            // INVISIBLE, not GONE, keeps the check's space, so selected and unselected rows line
            // up.
            binding.iconSelect.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        }
    }
}
