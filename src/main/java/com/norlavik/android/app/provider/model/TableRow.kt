package com.norlavik.android.app.provider.model

/**
 *
 *   desc   :    for table row data
 */

class TableRow {
    var createdBy:String=""

    var id:String=""

    /**
     * Cells are untyped and may be null; callers must check and cast.
     */
    var cells:Any?=null

    var __typename:String=""
}
