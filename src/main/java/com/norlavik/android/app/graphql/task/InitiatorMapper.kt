package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Exposes Initiator.invoke as a ResponseFieldMapper for calls that need a mapper.
 */
class InitiatorMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Initiator> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Initiator =
      GetTaskflowTaskQuery.Initiator.invoke(reader)
}
