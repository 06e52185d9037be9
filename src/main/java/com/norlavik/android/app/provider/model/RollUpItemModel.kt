/*
 * Stores a roll-up value string, its result type and a reference column id.
 */
package com.norlavik.android.app.provider.model

class RollUpItemModel {
    var value: String = ""
    var resultType: String = ""
    var recordReferenceColumnId: String = ""

}
