/*
 * Gathers a view id, row data, role and start-node config, and gives each instance its own fresh
 * TableCache.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.EntityRole

class TableDetailData {
    var viewId = ""
    val data = ArrayList<FileRowData>()
    var role: EntityRole = EntityRole.UNKNOWN__
    var startNodeConfig: TaskflowNodeStyleConfig? = null
    var tableCache: TableCache = TableCache()
}
