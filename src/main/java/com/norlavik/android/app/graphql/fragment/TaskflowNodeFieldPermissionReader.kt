/*
 * Converts each element of a list of field permissions into the TaskflowNodeFieldPermission enum
 * type.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object TaskflowNodeFieldPermissionReader :
    Function1<ListItemReader, TaskflowNodeFieldPermission> {
  override
      fun invoke(reader: ListItemReader): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
