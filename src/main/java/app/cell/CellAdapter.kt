/*
 * Shows the fields of one record as a RecyclerView list in which each BaseCellItem is drawn by a
 * holder chosen for its kind. getItemViewType turns an item into a numeric view type, and
 * onCreateViewHolder turns that number into an inflated binding and a matching holder. The list is
 * shared with BaseRecyclerAdapter and changed in place: splitColumnsByIds removes items from it,
 * while setGroupHidden and setHiddenColumnsVisible rewrite isHidden on items. Each of these ends
 * with a full notifyDataSetChanged so every row is rebound.
 */
package app.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback.ItemSelectListener
import com.norlavik.android.app.graphql.type.ColumnType
import app.node.binding.TupleCheckboxItemBinding
import app.node.binding.TupleDateTimeItemBinding
import app.node.binding.TupleMultiTextItemBinding
import app.node.binding.MultiAttachmentItemBinding
import app.node.binding.TupleRatingItemBinding
import app.node.binding.TupleRecordItemBinding
import app.node.binding.TupleSelectItemBinding
import app.node.binding.TupleStatusItemBinding
import app.node.binding.TupleSubTableItemBinding
import app.node.binding.TupleUserItemBinding
import app.node.binding.TaskflowHeaderItemBinding
import app.node.binding.HiddenHeaderItemBinding
import app.node.binding.GroupTitleItemBinding
import app.node.binding.TupleSingleTextItemBinding
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CheckBoxCellItem
import com.norlavik.android.app.provider.model.FileCellItem
import com.norlavik.android.app.provider.model.LongTextCellItem
import com.norlavik.android.app.provider.model.RateCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import app.reference.BaseTupleDetailFragment
import app.util.BooleanFlag
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import app.visitor.CellVisitor

/**
 * The listener, visitor and parentFragment are handed to most holders; downloadAllowed goes only
 * to the attachment holder.
 */
class CellAdapter(
    context: Context,
    private val listener: ItemSelectListener,
    private val parentFragment: BaseTupleDetailFragment<*>,
    private val visitor: CellVisitor,
    private val downloadAllowed: BooleanFlag,
) : BaseRecyclerAdapter<BaseCellItem>(context) {

    fun isAllEmpty(): Boolean {
        // System-type items are ignored, so a list holding only system items counts as empty, and
        // an empty list also returns true because all() holds on no elements.
        return getItemList().all { it.isSystemType() || it.isEmpty() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseCellItem> {
        // The viewType comes from getItemViewType below, so each branch here must match one of its
        // results; the header holders get this adapter or the fragment instead of the listener and
        // visitor.
        return when (viewType) {
            //101 长文本
            TYPE_CELL_MULTI_TEXT -> {
                val binding = TupleMultiTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
                LongTextCellHolder(binding, listener, visitor)
            }

            // 102 附件
            TYPE_CELL_ATTACHMENT -> {
                val binding = MultiAttachmentItemBinding.inflate(LayoutInflater.from(context), parent, false)
                MultiAttachmentViewHolder(binding, listener, context, this.visitor, parentFragment, downloadAllowed)
            }
            // 103 selection
            TYPE_CELL_SELECT -> {
                val binding = TupleSelectItemBinding.inflate(LayoutInflater.from(context), parent, false)
                SelectCellViewHolder(binding, listener, context, this.visitor, parentFragment)
            }
            // 104 rate
            TYPE_CELL_RATE -> {
                val binding = TupleRatingItemBinding.inflate(LayoutInflater.from(context), parent, false)
                RateCellHolder(binding, listener, this.visitor, parentFragment)
            }
            // 105 checkbox
            TYPE_CELL_CHECK_LIST -> {
                val binding = TupleCheckboxItemBinding.inflate(LayoutInflater.from(context), parent, false)
                CheckBoxCellHolder(binding, listener, context, this.visitor, parentFragment)
            }
            // 106 用户
            TYPE_CELL_USER -> {
                val binding = TupleUserItemBinding.inflate(LayoutInflater.from(context), parent, false)
                UserCellViewHolder(binding, listener, context, this.visitor, parentFragment)
            }
            // 107 链接记录
            TYPE_CELL_RECORD -> {
                val binding = TupleRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
                RecordReferenceViewHolder(binding, listener, parentFragment, this.visitor)
            }

            // 108 status
            TYPE_CELL_STATUS -> {
                val binding = TupleStatusItemBinding.inflate(LayoutInflater.from(context), parent, false)
                StatusCellHolder(binding, listener, context, this.visitor, parentFragment)
            }

            // 109 datetime
            TYPE_CELL_DATE_TIME -> {
                val binding = TupleDateTimeItemBinding.inflate(LayoutInflater.from(context), parent, false)
                DateCellHolder(binding, listener, parentFragment, visitor)
            }

            // 110 taskflow header
            TYPE_CELL_HEADER_TASK_FLOW -> {
                val binding = TaskflowHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
                TaskHeaderHolder(binding, context, parentFragment)
            }
            // 111 hidden header
            TYPE_CELL_HEADER_HIDDEN -> {
                val binding = HiddenHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
                HiddenColumnViewHolder(binding, context, this)
            }

            // 112 sub-table
            TYPE_CELL_SUB_TABLE -> {
                val binding = TupleSubTableItemBinding.inflate(LayoutInflater.from(context), parent, false)
                SubTableCellHolder(binding, listener, parentFragment, visitor)
            }
            // 113 mergeTitle
            TYPE_CELL_MERGE_TITLE -> {
                val binding = GroupTitleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                GroupHeaderViewHolder(binding, context, this)
            }
            // default single line text
            else -> {
                // This covers TYPE_CELL_NORMAL and any number not listed above, so unknown types
                // fall back to a single-line text row.
                val binding = TupleSingleTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
                TextCellHolder(binding, listener, this.visitor)
            }
        }
    }

    /**
     * @param columnIds 待隐藏的field ID
     * @return 待隐藏的列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun splitColumnsByIds(columnIds: List<String>): List<BaseCellItem> {
        // Items whose columnID is in columnIds move to the returned list, and the others stay in
        // the adapter in their original order. While scanning, the last hidden header seen and all
        // remaining hidden columns are recorded.
        val mainColumnList = arrayListOf<BaseCellItem>()
        val subColumnList = mutableListOf<BaseCellItem>()
        val hiddenColumnList = mutableListOf<BaseCellItem>()
        var hiddenHeader: BaseCellItem? = null
        for (item in getItemList()) {
            if (columnIds.contains(item.columnID)) {
                subColumnList.add(item)
            } else {
                mainColumnList.add(item)
                if (item.isHiddenHeader) {
                    hiddenHeader = item
                }
                if (item.isHiddenColumn) {
                    hiddenColumnList.add(item)
                }
            }
        }
        // If exactly one hidden column stays, the hidden header is moved out too. For example,
        // remaining [header H, hidden A, B] becomes [A, B], and H is appended after the removed
        // items.
        if (hiddenColumnList.size == 1 && hiddenHeader != null) {
            mainColumnList.remove(hiddenHeader)
            subColumnList.add(hiddenHeader)
        }
        // The adapter now shows only the kept items, and the returned items are no longer in it.
        setItems(mainColumnList)
        notifyDataSetChanged()
        return subColumnList
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setGroupHidden(showAll: Boolean, groupId: String) {
        // showAll is copied straight into isHidden for every item in the group; the holders read
        // isHidden when they are rebound after the notify.
        for (item in getItemList()) {
            if (item.groupId == groupId) {
                item.isHidden = showAll
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 更新隐藏列的显示与否
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setHiddenColumnsVisible(showAll: Boolean) {
        // This only touches items flagged isHiddenColumn, which gives the same in-place update as
        // setGroupHidden but by flag instead of group.
        getItemList().forEach {
            if (it.isHiddenColumn) {
                it.isHidden = showAll
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Order decides ties: subclass checks come first, then headerData, isHiddenHeader,
        // groupType and finally DATETIME. A LongTextCellItem with headerData still gets 101, and a
        // plain item with columnType DATETIME and no header flags gets 109.
        return when {
            item is LongTextCellItem -> TYPE_CELL_MULTI_TEXT
            item is FileCellItem -> TYPE_CELL_ATTACHMENT
            item is SelectCellItem -> TYPE_CELL_SELECT
            item is RateCellItem -> TYPE_CELL_RATE
            item is CheckBoxCellItem -> TYPE_CELL_CHECK_LIST
            item is UserCellItem -> TYPE_CELL_USER
            item is RecordReferenceCellItem -> TYPE_CELL_RECORD
            item is StatusCellItem -> TYPE_CELL_STATUS
            item is SubTableCellItem -> TYPE_CELL_SUB_TABLE
            item.headerData != null -> TYPE_CELL_HEADER_TASK_FLOW
            item.isHiddenHeader -> TYPE_CELL_HEADER_HIDDEN
            item.groupType -> TYPE_CELL_MERGE_TITLE
            item.columnType == ColumnType.DATETIME -> TYPE_CELL_DATE_TIME
            else -> TYPE_CELL_NORMAL
        }
    }

    companion object {
        /**
         * These values are only compared with each other inside this adapter, and each must be
         * distinct.
         */
        const val TYPE_CELL_NORMAL = 100
        const val TYPE_CELL_MULTI_TEXT = 101
        const val TYPE_CELL_ATTACHMENT = 102
        const val TYPE_CELL_SELECT = 103
        const val TYPE_CELL_RATE = 104
        const val TYPE_CELL_CHECK_LIST = 105
        const val TYPE_CELL_USER = 106
        const val TYPE_CELL_RECORD = 107
        const val TYPE_CELL_STATUS = 108
        const val TYPE_CELL_DATE_TIME = 109
        const val TYPE_CELL_HEADER_TASK_FLOW = 110
        const val TYPE_CELL_HEADER_HIDDEN = 111
        const val TYPE_CELL_SUB_TABLE = 112
        const val TYPE_CELL_MERGE_TITLE = 113
    }
}
