/*
 * Writes a list of TaskflowNodeFieldPermission values as strings, so enum constants become their
 * raw wire text.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseWriter

object FieldPermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?,
    ResponseWriter.ListItemWriter, kotlin.Unit> {
  override fun invoke(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and each element contributes its rawValue, not its Kotlin
    // constant name.
    if (list != null) { for (item in list) { listItemWriter.writeString(item.rawValue) } }
  }
}
