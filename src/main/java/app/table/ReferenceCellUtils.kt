/*
 * Extension helpers that link reference cells with the activity's fragments. One helper joins a
 * cell's selected names; the others update a sub-table cell or pass refresh and update events to
 * each fragment in supportFragmentManager that implements RefreshableFragment. Fragments that do
 * not implement it are skipped.
 */
package app.table

import com.norlavik.android.app.base.fragment.RefreshableFragment
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SubTableCellItem

/**
 * 关联单元格与表格联动的通用工具函数。
 */
fun RecordReferenceCellItem.joinSelectedNames(): String {
    val builder = StringBuilder()
    // Names are joined with commas and no trailing separator: A, B, C gives "A,B,C", and an empty
    // selection gives "".
    for (i in 0 until selectedList.size) {
        builder.append(selectedList[i].visibleName)
        if (i != selectedList.size - 1) {
            builder.append(",")
        }
    }
    return builder.toString()
}

/**
 * For each SubTableCellItem whose column matches columnId, this copies its selection, appends
 * newRow unless an item with the same id is already there, refreshes the cell, and dispatches the
 * update.
 */
fun BaseActivity<*>.addRowToSubTable(
    dataList: List<BaseCellItem>,
    newRow: ReferenceTypeData,
    currentFilterPosition: Int,
    columnId: String,
) {
    dataList.forEach {
        if (it.columnID == columnId && it is SubTableCellItem) {
            val subTableDataList = ArrayList<ReferenceTypeData>()
            subTableDataList.addAll(it.selectedList)
            val existingItem = subTableDataList.find { item -> item.id == newRow.id }
            if (existingItem == null) {
                subTableDataList.add(newRow)
            }
            it.refreshData(subTableDataList)
            // The dispatch runs even when newRow was a duplicate and nothing was added.
            dispatchSubTableUpdate(currentFilterPosition, it)
        }
    }
}

fun BaseActivity<*>.refreshFragments() {
    // Only fragments attached directly to this manager are visited; fragments nested inside them
    // are not reached.
    getSupportFragmentManager().getFragments().forEach {
        if (it is RefreshableFragment) {
            it.refresh()
        }
    }
}

fun BaseActivity<*>.dispatchSubTableUpdate(position: Int, subTableCellItem: SubTableCellItem) {
    supportFragmentManager.fragments.forEach {
        if (it is RefreshableFragment) {
            it.updateSubTable(position, subTableCellItem)
        }
    }
}

fun BaseActivity<*>.notifyFragmentsUpdated() {
    supportFragmentManager.fragments.forEach {
        if (it is RefreshableFragment) {
            it.onFragmentsUpdated()
        }
    }
}
