/*
 * Exposes StartNode's invoke(reader) factory as an Apollo ResponseFieldMapper, for callers that
 * expect a mapper instead.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.StartNode
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val StartNodeMapper: ResponseFieldMapper<StartNode> = ResponseFieldMapper { reader ->
  StartNode.invoke(reader)
}
