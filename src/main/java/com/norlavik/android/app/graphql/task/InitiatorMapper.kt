/*
 * Adapts Initiator's invoke to Apollo's ResponseFieldMapper interface, so map builds an Initiator
 * straight from the given ResponseReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class InitiatorMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Initiator> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Initiator =
      GetTaskflowTaskQuery.Initiator.invoke(reader)
}
