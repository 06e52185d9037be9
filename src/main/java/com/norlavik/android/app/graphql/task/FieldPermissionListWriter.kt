package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.p_2

object FieldPermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?,
    p_2.b_2, kotlin.Unit> {
  override fun invoke(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: p_2.b_2) {
    // Writes each permission's rawValue through a, unlike the object writers that use b; a null
    // list writes nothing.
    if (list != null) { for (item in list) { listItemWriter.a(item.rawValue) } }
  }
}
