/*
 * Writes a sub-field's permission list item by item as rawValue strings, mirroring
 * SubFieldPermissionReader.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseWriter

object SubFieldPermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, ResponseWriter.ListItemWriter, Unit> {
  fun writePermissions(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing. Otherwise the permissions go out in list order, one string per
    // item.
    list?.forEach { listItemWriter.writeString(it.rawValue) }
  }

  /**
   * Forwards to writePermissions, so the object can be passed where a two-argument writer function
   * is expected.
   */
  override operator fun invoke(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    writePermissions(list, listItemWriter)
  }
}
