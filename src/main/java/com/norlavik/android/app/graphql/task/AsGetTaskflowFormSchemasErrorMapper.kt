/*
 * Adapts the ResponseFieldMapper interface to AsGetTaskflowFormSchemasError construction, so a
 * caller holding the mapper gets a new value built from the reader it passes in.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.AsGetTaskflowFormSchemasError
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsGetTaskflowFormSchemasErrorMapper :
    ResponseFieldMapper<AsGetTaskflowFormSchemasError> {
  public override fun map(reader: ResponseReader): AsGetTaskflowFormSchemasError =
      AsGetTaskflowFormSchemasError(reader)
}
