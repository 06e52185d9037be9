/*
 * Reads one list item as a string and converts it to a TaskflowNodeFieldPermission, pairing with
 * FieldPermissionListWriter's rawValue output.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseReader

object FieldPermissionReader : Function1<ResponseReader.ListItemReader, TaskflowNodeFieldPermission?>
    {
  /**
   * The conversion goes through safeValueOf, and the result is declared nullable.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission? =
      TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
