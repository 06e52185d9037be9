/*
 * Exposes Receiver1's invoke(reader) factory as an Apollo ResponseFieldMapper, for callers that
 * expect a mapper.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver1
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val Receiver1Mapper: ResponseFieldMapper<Receiver1> = ResponseFieldMapper { reader ->
  Receiver1.invoke(reader)
}
