package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.ResponseReader.ListItemReader

internal object TaskflowNodeFieldPermissionReader :
    Function1<ListItemReader, TaskflowNodeFieldPermission> {
  override
      /**
       * Each list element is read as a string and converted with safeValueOf.
       */
      fun invoke(reader: ListItemReader): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.readString())
}
