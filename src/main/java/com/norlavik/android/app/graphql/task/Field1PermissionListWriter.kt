/*
 * Writes a list of field permissions as strings, one rawValue per item, in the form
 * Field1PermissionReader reads back through safeValueOf. A null list writes no items.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseWriter

internal object Field1PermissionListWriter :
    Function2<List<TaskflowNodeFieldPermission>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem -> listItemWriter.writeString(listItem.rawValue) }
  }
}
