/*
 * Exposes Node parsing through Apollo's ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Node
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class NodeMapper : ResponseFieldMapper<Node> {
  /**
   * Shares the companion invoke with ReadNode, so both build nodes the same way.
   */
  override fun map(reader: ResponseReader): Node = Node.invoke(reader)
}
