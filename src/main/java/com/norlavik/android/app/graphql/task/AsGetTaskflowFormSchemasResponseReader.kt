/*
 * Function object form of AsGetTaskflowFormSchemasResponse construction; as an object with no
 * state, one shared instance can serve every caller that needs a reader lambda.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.AsGetTaskflowFormSchemasResponse
import com.apollographql.apollo.api.internal.ResponseReader

public object AsGetTaskflowFormSchemasResponseReader : Function1<ResponseReader,
    AsGetTaskflowFormSchemasResponse> {
  public override fun invoke(reader: ResponseReader): AsGetTaskflowFormSchemasResponse =
      AsGetTaskflowFormSchemasResponse(reader)
}
