/*
 * Wraps Node's companion invoke as a function value.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Node
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ReadNodeList calls it for each list item.
 */
internal object ReadNode : Function1<ResponseReader, Node> {
  public override fun invoke(reader: ResponseReader): Node = Node.invoke(reader)
}
