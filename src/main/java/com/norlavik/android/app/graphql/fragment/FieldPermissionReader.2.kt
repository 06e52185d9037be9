package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseReader

object FieldPermissionReader : Function1<ResponseReader.ListItemReader,
    TaskflowNodeFieldPermission> {
  /**
   * Reads each element as a string and converts it with safeValueOf, where unrecognized values are
   * handled.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
