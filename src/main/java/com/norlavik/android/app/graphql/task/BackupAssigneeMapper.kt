/*
 * Stateless ResponseFieldMapper that hands the reader to BackupAssignee.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The type argument is nullable, so callers must handle a null BackupAssignee.
 */
public object BackupAssigneeMapper : ResponseFieldMapper<GetTaskflowTaskQuery.BackupAssignee?> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.BackupAssignee? =
      GetTaskflowTaskQuery.BackupAssignee.invoke(reader)
}
