package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.GetTaskflowFormSchemas
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Mapper form of GetTaskflowFormSchemasReader. Both construct the same type directly from the
 * reader.
 */
public class GetTaskflowFormSchemasMapper : ResponseFieldMapper<GetTaskflowFormSchemas> {
  public override fun map(reader: ResponseReader): GetTaskflowFormSchemas =
      GetTaskflowFormSchemas(reader)
}
