/*
 * Writes a permission list item by item, as strings that FieldPermissionReader reads back.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseWriter

object PermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, ResponseWriter.ListItemWriter, Unit> {
  fun writePermissions(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing. Items keep their order, and each item goes out as its rawValue.
    list?.forEach { listItemWriter.writeString(it.rawValue) }
  }

  /**
   * Forwards to writePermissions, so the object itself can be passed where a two-argument writer
   * function is expected.
   */
  override operator fun invoke(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    writePermissions(list, listItemWriter)
  }
}
