package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.o_2

/**
 * Same conversion as FieldPermissionReader, so both map a given string alike.
 */
internal object SubFieldPermissionReader : Function1<o_2.b_2, TaskflowNodeFieldPermission> {
  override operator fun invoke(reader: o_2.b_2): TaskflowNodeFieldPermission =
      TaskflowNodeFieldPermission.safeValueOf(reader.c())
}
