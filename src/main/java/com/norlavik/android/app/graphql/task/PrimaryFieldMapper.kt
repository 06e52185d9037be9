/*
 * Exposes PrimaryField's invoke(reader) factory as an Apollo ResponseFieldMapper, for callers that
 * expect a mapper rather than a plain function.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.PrimaryField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val PrimaryFieldMapper: ResponseFieldMapper<PrimaryField> = ResponseFieldMapper { reader
  ->
  PrimaryField.invoke(reader)
}
