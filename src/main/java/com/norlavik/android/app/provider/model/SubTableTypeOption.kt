/*
 * Sub-table settings parsed from a column's typeOptions. Keys missing from the JSON keep these
 * defaults, because Gson builds the object through its no-argument constructor.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

class SubTableTypeOption : Serializable {
    var useMultiple = true
    var foreignTableId = ""
    var symmetricColumnId = ""
    var foreignWorkspaceId = ""
    var subTableBatchAddForeignColumnId = ""
    var subTableBatchAddForeignColumnName = ""
}
