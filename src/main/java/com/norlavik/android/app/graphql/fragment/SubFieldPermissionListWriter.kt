package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.p_2

/**
 * Same output as PermissionListWriter; items go out in order, each as its rawValue.
 */
object SubFieldPermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, p_2.b_2, Unit> {
  fun writePermissions(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: p_2.b_2) {
    // A null list is skipped, giving the same output as an empty list.
    list?.forEach { listItemWriter.a(it.rawValue) }
  }

  /**
   * Function2 form; only forwards to writePermissions with the same arguments.
   */
  override operator fun invoke(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: p_2.b_2) {
    writePermissions(list, listItemWriter)
  }
}
