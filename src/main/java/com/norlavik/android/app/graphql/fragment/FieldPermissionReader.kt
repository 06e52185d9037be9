package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.o_2

/**
 * Goes through safeValueOf, so the enum, not this reader, decides how strings convert.
 */
internal object FieldPermissionReader : Function1<o_2.b_2, TaskflowNodeFieldPermission> {
  override operator fun invoke(reader: o_2.b_2): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.c())
}
