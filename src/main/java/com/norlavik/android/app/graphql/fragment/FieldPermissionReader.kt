/*
 * Reads one permission list item, the reverse of PermissionListWriter, which writes each value as
 * its rawValue string.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseReader

internal object FieldPermissionReader : Function1<ResponseReader.ListItemReader, TaskflowNodeFieldPermission> {
  /**
   * The item is read as a plain string and converted by safeValueOf, the same conversion
   * SubFieldPermissionReader uses.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
