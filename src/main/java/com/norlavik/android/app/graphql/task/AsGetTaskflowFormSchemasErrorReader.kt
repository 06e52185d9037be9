/*
 * Exposes AsGetTaskflowFormSchemasError construction as a plain Kotlin function value, so this
 * singleton can be passed wherever a ResponseReader-to-value lambda is expected.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.AsGetTaskflowFormSchemasError
import com.apollographql.apollo.api.internal.ResponseReader

public object AsGetTaskflowFormSchemasErrorReader : Function1<ResponseReader,
    AsGetTaskflowFormSchemasError> {
  public override fun invoke(reader: ResponseReader): AsGetTaskflowFormSchemasError =
      AsGetTaskflowFormSchemasError(reader)
}
