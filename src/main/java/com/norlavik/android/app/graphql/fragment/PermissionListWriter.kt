package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.p_2

/**
 * Writes permissions in list order, each one as its rawValue rather than its enum name.
 */
object PermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, p_2.b_2, Unit> {
  fun writePermissions(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: p_2.b_2) {
    // A null list writes nothing, exactly like an empty one.
    list?.forEach { listItemWriter.a(it.rawValue) }
  }

  /**
   * Lets the object be passed as a plain two-argument function.
   */
  override operator fun invoke(list: List<TaskflowNodeFieldPermission>?,
      listItemWriter: p_2.b_2) {
    writePermissions(list, listItemWriter)
  }
}
