package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseReader

object SubFieldPermissionReader : Function1<ResponseReader.ListItemReader,
    TaskflowNodeFieldPermission> {
  /**
   * Same conversion as FieldPermissionReader; keep both in step with the writers' rawValue output.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
