package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.apollographql.apollo.api.internal.ResponseWriter

object SubFieldPermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<TaskflowNodeFieldPermission>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    // A null list writes no items; each permission goes out as rawValue, the string
    // SubFieldPermissionReader reads back.
    list?.forEach { listItemWriter.writeString(it.rawValue) }
  }
}
