/*
 * Adapts GetTaskflowTaskQuery.Node parsing to ResponseFieldMapper; each map call forwards the
 * reader to Node.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTaskNodeMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Node> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Node =
      GetTaskflowTaskQuery.Node.invoke(reader)
}
