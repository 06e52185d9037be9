package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Exposes Node.invoke as a ResponseFieldMapper for calls that need a mapper.
 */
class NodeMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Node> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Node =
      GetTaskflowTaskQuery.Node.invoke(reader)
}
