/*
 * Serializable preview of one row, pairing its row id with its preview nodes.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable
import java.util.ArrayList

class TaskflowPreviewInstance: Serializable {

    var rowId = ""

    var nodes: ArrayList<PreviewNode> = arrayListOf()
}
