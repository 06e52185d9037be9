/*
 * Holds reference column settings as a Serializable bean whose defaults allow multiple values.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

class RecordReferenceTypeOption: Serializable {
    var useMultiple: Boolean = true
    var foreignTableId: String = ""
    var symmetricColumnId: String = ""
    var foreignWorkspaceId: String = ""

}
