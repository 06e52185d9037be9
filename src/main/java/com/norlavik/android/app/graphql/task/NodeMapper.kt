package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Node
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Delegates to Node.invoke, so this mapper and ReadNode parse identically.
 */
public class NodeMapper : ResponseFieldMapper<Node> {
  override fun map(reader: ResponseReader): Node = Node.invoke(reader)
}
