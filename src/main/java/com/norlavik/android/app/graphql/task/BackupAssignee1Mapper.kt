/*
 * Stateless ResponseFieldMapper that hands the reader to BackupAssignee1.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Unlike the Assignee1 mapper, its type argument is nullable, so callers must handle a null
 * result.
 */
public object BackupAssignee1Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.BackupAssignee1?> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.BackupAssignee1? =
      GetTaskflowTaskQuery.BackupAssignee1.invoke(reader)
}
