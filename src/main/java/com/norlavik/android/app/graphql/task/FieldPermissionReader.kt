package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.o_2

/**
 * Converts each raw item through safeValueOf; callers must handle a null result.
 */
object FieldPermissionReader : Function1<o_2.b_2, TaskflowNodeFieldPermission?>
    {
  override fun invoke(reader: o_2.b_2): TaskflowNodeFieldPermission? =
      TaskflowNodeFieldPermission.safeValueOf(reader.c())
}
