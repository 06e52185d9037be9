/*
 * Function object form of GetTaskflowFormSchemas construction; being an object that keeps no
 * state, one shared instance can serve every caller.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.GetTaskflowFormSchemas
import com.apollographql.apollo.api.internal.ResponseReader

public object GetTaskflowFormSchemasReader : Function1<ResponseReader, GetTaskflowFormSchemas> {
  public override fun invoke(reader: ResponseReader): GetTaskflowFormSchemas =
      GetTaskflowFormSchemas(reader)
}
