/*
 * Groups one row's cell list with the viewer's role, titles, range flag and permission info.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.EntityRole

class CellItemData {
    var inRange = true
    var itemList: List<BaseCellItem> = ArrayList()
    var role: EntityRole = EntityRole.VIEWER
    var title = ""
    var tableName = ""
    var permissionInfo: NodeAllPermissionInfo = NodeAllPermissionInfo()

}
