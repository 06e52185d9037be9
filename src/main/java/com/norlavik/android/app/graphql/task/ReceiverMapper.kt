/*
 * Exposes Receiver's invoke(reader) factory as an Apollo ResponseFieldMapper, for callers that
 * expect a mapper.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val ReceiverMapper: ResponseFieldMapper<Receiver> = ResponseFieldMapper { reader ->
  Receiver.invoke(reader)
}
