/*
 * Base view holder for rows that show one BaseCellItem. bind stores the row index and the item.
 * refresh, updateSyncIcon, updateIcon, updateRequireTip and setPlaceHolder then read that stored
 * item to drive the shared header views. Subclasses supply the header icon through getIconRes, and
 * taps on locked cells report through the ItemSelectListener given at construction.
 */
package app.cell

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.callback.ItemSelectListener
import app.node.binding.TupleHeaderBinding
import app.util.hide
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem

/**
 * Subclasses assign imageView, headerBinding and requireTipView in bind; until then the updates here do
 * nothing.
 */
abstract class BaseCellHolder<T : ViewBinding> constructor(binding: T, val listener: ItemSelectListener) : BaseViewHolder<BaseCellItem>(binding) {
    /**
     * Casts the base class's mBinding back to T so subclasses get their concrete binding type. The
     * cast is unchecked, so it holds only while mBinding is the T binding passed to the
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    override val binding: T get() = mBinding as T

    var imageView: ImageView? = null

    var headerBinding: TupleHeaderBinding? = null

    var requireTipView: TextView? = null

    /**
     * Last item passed to bind, and null before the first bind. With a null item,
     * onEditDisabledTipClick and updateRequireTip return at once, and updateSyncIcon hides the
     * sync icon.
     */
    var cellItem: BaseCellItem? = null

    // Named apart from RecyclerView.ViewHolder.getPosition() on the JVM.
    @get:JvmName("getCellPosition") @set:JvmName("setCellPosition")
    var position = 0

    /**
     * Subclasses call super.bind first, so position and cellItem are set before refresh reads
     * them.
     */
    override fun bind(position: Int, item: BaseCellItem) {
        this.position = position
        this.cellItem = item
    }

    fun setImageVisible(visible: Boolean) {
        if (visible) {
            imageView?.show()
        } else {
            imageView?.hide()
        }
    }

    /**
     * Reports only when the item is locked, that is when canEdit or hasEditPermission is false. If
     * disableEditTips is null, an empty string is sent.
     */
    open fun onEditDisabledTipClick() {
        val item = cellItem ?: return
        if (!item.canEdit || !item.hasEditPermission) {
            listener.onItemSelected(R.drawable.ic_tip_info, item.disableEditTips ?: "")
        }
    }

    /**
     * The edit button is hidden on every refresh. The required star shows only for a required item
     * without a lookupModel, so isRequired true with a lookupModel set still hides it.
     */
    open fun refresh() {
        headerBinding?.tupleTitle?.text = cellItem?.title
        updateSyncIcon()
        updateIcon()
        headerBinding?.tupleEdit?.hide()
        if (cellItem?.isRequired == true && cellItem?.lookupModel == null) {
            headerBinding?.requireIcon?.show()
        } else {
            headerBinding?.requireIcon?.hide()
        }
    }

    /**
     * A lookupModel takes precedence: such an item never shows the tip, even when showRequired is
     * true.
     */
    fun updateRequireTip() {
        val item = cellItem ?: return
        if (item.lookupModel == null) {
            if (item.showRequired) {
                requireTipView?.show()
            } else {
                requireTipView?.hide()
            }
        } else {
            requireTipView?.hide()
        }
    }

    fun updateSyncIcon() {
        val item = cellItem
        if (item == null) {
            headerBinding?.syncIcon?.hide()
        } else if (item.isSync) {
            headerBinding?.syncIcon?.show()
        } else {
            headerBinding?.syncIcon?.hide()
        }
    }

    fun updateIcon() {
        headerBinding?.tupleIcon?.setImageResource(getIconRes())
    }

    /**
     * Read on each refresh through updateIcon, so the result may depend on the current cellItem.
     */
    abstract fun getIconRes(): Int

    /**
     * Checks lookupModel first, then a CREATED_BY column, and falls back to the select prompt.
     */
    open fun setPlaceHolder(placeHolder: TextView, item: BaseCellItem) {
        if (item.lookupModel != null) {
            placeHolder.setText(R.string.cell_quote_value_tips)
        } else if (item.columnType == ColumnType.CREATED_BY) {
            placeHolder.setText(R.string.cell_system_value_tips)
        } else {
            placeHolder.setText(R.string.place_holder_plz_select)
        }
    }
}
