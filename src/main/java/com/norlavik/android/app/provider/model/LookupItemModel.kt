/*
 * Plain holder for a lookup column: its name, the looked-up file column data, and the reference
 * and target column ids with their type options.
 */
package com.norlavik.android.app.provider.model

class LookupItemModel {
    var name: String? = ""
    var data: ArrayList<FileColumnData> = ArrayList()

    var recordReferenceColumnId: String = ""
    var foreignLookupColumnId: String = ""
    var lookupColumnType: String = ""
    var lookupOptions: LookupTypeOption? = LookupTypeOption()
}
