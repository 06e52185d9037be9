/*
 * Wraps the AsGetTaskflowFormSchemasResponse constructor in a ResponseFieldMapper; each map call
 * builds a new instance from the given reader, and the class keeps no state between calls.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.AsGetTaskflowFormSchemasResponse
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsGetTaskflowFormSchemasResponseMapper :
    ResponseFieldMapper<AsGetTaskflowFormSchemasResponse> {
  public override fun map(reader: ResponseReader): AsGetTaskflowFormSchemasResponse =
      AsGetTaskflowFormSchemasResponse(reader)
}
