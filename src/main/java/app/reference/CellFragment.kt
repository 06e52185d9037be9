/*
 * Base class for record-detail screens that edit a list of typed cells (text, status, select,
 * rate, date, checkbox, file, reference, sub-table, user). Each cell-change callback first updates
 * the cell's model, then usually refreshes that row in the adapter and clears the picker listeners
 * it used, and finally calls the onValueChanged hook so subclasses can react or save.
 * validateRequired marks empty required cells and posts a ColumnScrollEvent tagged with the host
 * activity's hash code. onColumnScroll, running on the main thread, handles only events carrying
 * the same hash code and scrolls the list to the first failing row with some margin.
 */
package app.reference

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callback.ItemSelectListener
import app.ui.LoginTipHelper
import app.ui.binding.MessageItemBinding
import app.util.appString
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.CheckBoxCellItem
import com.norlavik.android.app.provider.model.FileCellItem
import com.norlavik.android.app.provider.model.FileTypeData
import com.norlavik.android.app.provider.model.LongTextCellItem
import com.norlavik.android.app.provider.model.RateCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import org.joda.time.DateTime
import event.ColumnScrollEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CellFragment<T : ViewBinding> : BaseTupleDetailFragment<T>(), ItemSelectListener {
    /**
     * Binding used by onItemSelected to show tips; while null, tips are silently dropped.
     */
    var listener: MessageItemBinding? = null
    override fun onPositionUpdated(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Hook called after every cell change. Text-like edits pass the row, its text and shouldSave =
     * true, while other edits call it with the defaults (-1, "", false).
     */
    open fun onValueChanged(
        position: Int = -1,
        content: String = "",
        shouldSave: Boolean = false
    ) {}

    /**
     * Typing does not notify the adapter, so the row being edited is not rebound while the user
     * types.
     */
    override fun onTextChanged(text: String, item: TextCellItem, position: Int) {
        item.refreshText(text)
        onValueChanged(position, text, true)
    }

    override fun onStatusChanged(newId: String, item: StatusCellItem, position: Int) {
        item.refreshStatus(newId)
        onPositionUpdated(position)
        clearStatusListener()
        onValueChanged()
    }

    override fun onSelectChanged(newList: MutableList<String>, data: SelectCellItem, position: Int) {
        data.refreshList(newList)
        onPositionUpdated(position)
        clearOptionSelectListener()
        clearSingleOptionSelectListener()
        onValueChanged()
    }

    override fun onRateChanged(position: Int, data: RateCellItem, itemPosition: Int) {
        data.refreshRate(position)
        onPositionUpdated(itemPosition)
        onValueChanged()
    }

    override fun onLongTextChanged(text: String, item: LongTextCellItem, position: Int) {
        item.refreshText(text)
        onValueChanged(position, text, true)
    }

    override fun onDateChanged(date: DateTime?, item: TextCellItem, position: Int) {
        item.refreshDate(date)
        onPositionUpdated(position)
        clearDateListener()
        // The saved content is the formatted date text, not the DateTime itself.
        onValueChanged(position, item.dateText(), true)
    }

    override fun onCheckedChanged(checked: Boolean, data: CheckBoxCellItem, position: Int) {
        data.refreshChecked(checked)
        onPositionUpdated(position)
        onValueChanged()
    }

    override fun onFileChanged(list: ArrayList<FileTypeData>, item: FileCellItem, position: Int) {
        item.refreshFileList(list)
        onPositionUpdated(position)
        onValueChanged()
    }

    override fun onReferenceChanged(newList: MutableList<ReferenceTypeData>, data: RecordReferenceCellItem, position: Int) {
        data.refreshData(newList)
        onPositionUpdated(position)
        clearSingleReferenceListener()
        clearReferenceListener()
        // Joins the visible names of the selected references with commas, with no trailing comma,
        // e.g. "A,B,C"; an empty selection yields "".
        val stringBuilder = StringBuilder()
        data.selectedList.indices.forEach { index ->
            stringBuilder.append(data.selectedList[index].visibleName)
            if (index != data.selectedList.size - 1) {
                stringBuilder.append(",")
            }
        }
        onValueChanged(position, stringBuilder.toString(), true)
    }

    override fun onSubTableChanged(position: Int, item: SubTableCellItem) = updateSubTable(position, item)

    /**
     * Shared by onSubTableChanged and onSubTableReferenceChanged; the latter first replaces the
     * sub-table's reference data.
     */
    override fun updateSubTable(position: Int, data: SubTableCellItem) {
        syncSubTableSelection(data)
        onPositionUpdated(position)
        clearSingleReferenceListener()
        clearReferenceListener()
        onValueChanged()
    }

    override fun onSubTableReferenceChanged(newList: MutableList<ReferenceTypeData>, data: SubTableCellItem, position: Int) {
        data.refreshData(newList)
        syncSubTableSelection(data)
        onPositionUpdated(position)
        clearSingleReferenceListener()
        clearReferenceListener()
        onValueChanged()
    }

    override fun onUserChanged(newList: MutableList<String>, data: UserCellItem, position: Int) {
        data.refreshList(newList)
        onPositionUpdated(position)
        clearUserSelectListener()
        clearSingleUserSelectListener()
        onValueChanged()
    }

    override fun onItemSelected(iconRes: Int, message: String) {
        listener?.let {
            LoginTipHelper.showTip(it, iconRes, message)
        }
    }

    // Flags required editable cells that are still empty and scrolls to the first of them
    @SuppressLint("NotifyDataSetChanged")
    open fun validateRequired(): Boolean {
        var isValidate = true
        var validatePosition = -1
        // Rows with isHiddenHeader are skipped entirely, and non-required rows keep their current
        // showRequired flag.
        val copy = rowDataCopy
        copy.forEachIndexed { index, item ->
            if (!item.isHiddenHeader) {
                if (item.isRequired && !item.hasContent && item.canEdit) {
                    item.showRequired = true
                    isValidate = false
                    // Only the first failing index is kept, so the scroll targets the topmost
                    // unfilled row.
                    if (validatePosition == -1) {
                        validatePosition = index
                    }
                }
                // Clears a previous error mark once the row has content or has become read-only.
                if (item.isRequired && (item.hasContent || !item.canEdit)) {
                    item.showRequired = false
                }
            }
        }
        if (!isValidate) {
            onItemSelected(R.drawable.ic_tip_error, appString(R.string.task_fillin_failure))
            // Every row's flag may have changed, so the whole list is rebound in both branches.
            adapter.notifyDataSetChanged()
            postColumnScroll(validatePosition)
        } else {
            adapter.notifyDataSetChanged()
        }
        return isValidate
    }

    open fun postColumnScroll(position: Int) {
        // The activity hash code lets receivers ignore events from other activities; nothing is
        // posted once the fragment is detached.
        activity?.let { EventBus.getDefault().post(ColumnScrollEvent(position, it.hashCode())) }
    }

    /**
     * Returning true opts this fragment into event-bus delivery, which onColumnScroll depends on.
     */
    override fun isEventBusEnabled(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnScroll(event: ColumnScrollEvent) {
        if (activity != null && activity.hashCode() == event.activityHashCode) {
            // Posting to the RecyclerView defers the scroll until pending layout passes have run.
            recyclerView?.post {
                // Leave a few neighbouring rows visible around the target when it is near an edge
                var scrollPosition = event.position
                // The cast requires the list to use a LinearLayoutManager.
                val linearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // Example: visible rows 10..20, target 11 gives 9, so two rows show above it; a
                // target of 1 clamps to 0.
                if (scrollPosition <= firstVisibleItemPosition + 1) {
                    scrollPosition = if (event.position - 2 < 0) {
                        0
                    } else {
                        event.position - 2
                    }
                } else if (scrollPosition >= lastVisibleItemPosition - 1) {
                    // Example: visible rows 10..20, target 19 gives 22, clamped to itemCount - 1.
                    // Targets well inside the visible range are scrolled to unchanged.
                    scrollPosition = if (event.position + 3 > adapter.itemCount - 1) {
                        adapter.itemCount - 1
                    } else {
                        event.position + 3
                    }
                }
                recyclerView?.scrollToPosition(scrollPosition)
            }
        }
    }
}
