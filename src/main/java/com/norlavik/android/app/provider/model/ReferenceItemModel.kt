/*
 * Holds reference settings together with the selected values and filters.
 */
package com.norlavik.android.app.provider.model

class ReferenceItemModel {
    /**
     * Defaults to false, unlike RecordReferenceTypeOption.
     */
    var useMultiple: Boolean = false
    var values = arrayListOf<ReferenceTypeData>()
    var foreignTableId: String = ""
    var symmetricColumnId: String = ""
    var foreignWorkspaceId: String = ""
    var filters = arrayListOf<String>()

}
