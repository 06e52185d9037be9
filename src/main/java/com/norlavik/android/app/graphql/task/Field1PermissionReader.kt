/*
 * Reads one list item as a string and turns it into a TaskflowNodeFieldPermission through
 * safeValueOf. It reads the rawValue strings that Field1PermissionListWriter writes.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseReader

internal object Field1PermissionReader :
    Function1<ResponseReader.ListItemReader, TaskflowNodeFieldPermission> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission
      = TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
