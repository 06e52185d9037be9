/*
 * Implements ResponseFieldMapper for GetTaskflowFormSchemas by passing the reader to its
 * constructor, so any reading of fields happens inside that nested query type.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.GetTaskflowFormSchemas
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetTaskflowFormSchemasMapper : ResponseFieldMapper<GetTaskflowFormSchemas> {
  public override fun map(reader: ResponseReader): GetTaskflowFormSchemas =
      GetTaskflowFormSchemas(reader)
}
