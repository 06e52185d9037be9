/*
 * Reads one permission item of a sub-field's list, the reverse of SubFieldPermissionListWriter.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseReader

internal object SubFieldPermissionReader : Function1<ResponseReader.ListItemReader, TaskflowNodeFieldPermission> {
  /**
   * The item is read as a plain string and converted by safeValueOf, exactly as
   * FieldPermissionReader does.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
