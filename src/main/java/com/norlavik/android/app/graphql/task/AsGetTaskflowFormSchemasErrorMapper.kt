package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.AsGetTaskflowFormSchemasError
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Field reading happens in the AsGetTaskflowFormSchemasError constructor. This mapper only hands
 * it the reader.
 */
public class AsGetTaskflowFormSchemasErrorMapper :
    ResponseFieldMapper<AsGetTaskflowFormSchemasError> {
  public override fun map(reader: ResponseReader): AsGetTaskflowFormSchemasError =
      AsGetTaskflowFormSchemasError(reader)
}
