package com.norlavik.android.app.provider.model

class LookupTypeOption {
    var recordReferenceColumnId: String? = ""

    var foreignLookupColumnId: String? = ""
    /**
     * Defaults to TEXT, so a missing type renders as plain text.
     */
    var lookupColumnType: ColumnTypeClient? = ColumnTypeClient.TEXT
    var lookupTypeOptions: Map<String, Any?>? = HashMap()
}
