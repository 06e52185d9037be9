package com.norlavik.android.app.base.fragment

import com.norlavik.android.app.provider.model.SubTableCellItem

/**
 * A page of a record screen that the host activity asks to refresh (ReferenceCellUtils'
 * refreshFragments, dispatchSubTableUpdate, notifyFragmentsUpdated). Written from those callers;
 * a page overrides what it reacts to.
 */
interface RefreshableFragment {
    fun refresh() {}
    fun updateSubTable(position: Int, data: SubTableCellItem) {}
    fun onFragmentsUpdated() {}
}
