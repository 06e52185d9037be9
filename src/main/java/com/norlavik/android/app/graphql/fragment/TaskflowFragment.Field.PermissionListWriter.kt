package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.ResponseWriter

/**
 * Writes each permission by its rawValue string; a null or empty list emits no items.
 */
private object PermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowNodeFieldPermission>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeString(value.rawValue)
      }
    }
  }
